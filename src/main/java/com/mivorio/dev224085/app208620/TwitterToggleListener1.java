/*
 * Switches the held screen's session state on each onRefresh call: signs out when logged in,
 * otherwise signs in.
 */
package com.mivorio.dev224085.app208620;

final class TwitterToggleListener1 implements
    OnRefreshCallback
{
  TwitterToggleListener1(Twitter12027 screen)
  {
    this.twitter = screen; }

  final Twitter12027 twitter;


  @Override
  public final void onRefresh()
  {
    if (this.twitter.session.isLoggedIn())
      this.twitter.signOut();
    else
      this.twitter.signIn();
  }
}
