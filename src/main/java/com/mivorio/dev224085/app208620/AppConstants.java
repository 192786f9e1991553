/*
 * Empty final class that declares no constants, fields or methods.
 */
package com.mivorio.dev224085.app208620;

public final class AppConstants
{
}
