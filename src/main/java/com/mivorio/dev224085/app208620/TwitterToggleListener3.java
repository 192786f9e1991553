/*
 * Switches the held screen's session state on each onRefresh call: signs out when logged in,
 * otherwise signs in.
 */
package com.mivorio.dev224085.app208620;

final class TwitterToggleListener3 implements
    OnRefreshCallback
{
  TwitterToggleListener3(Twitter12032 screen)
  {
    this.twitter = screen; }

  final Twitter12032 twitter;

  @Override
  public final void onRefresh()
  {
    if (this.twitter.session.isLoggedIn())
      this.twitter.signOut();
    else
      this.twitter.signIn();
  }
}
