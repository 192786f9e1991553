package com.mivorio.dev224085.app208620;

/**
 * Marker interface with no methods.
 */
public interface Pullable
{
}
