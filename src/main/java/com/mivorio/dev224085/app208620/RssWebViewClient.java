/*
 * WebView client for RSSContentFragment that mirrors page loading into the fragment's pageLoading
 * flag and loading indicator, and routes link loads. tel links open the dialer, and mailto, geo
 * and market links go to a viewing activity. Other links from a recognised tapped element go to
 * IntentHelper.openUrl, except asset URLs. Failures, and anything else, fall back to loading the
 * URL in the WebView itself.
 */
package com.mivorio.dev224085.app208620;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient
{
	final RSSContentFragment fragment;
	
	RssWebViewClient(RSSContentFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}
	
	@Override 
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		fragment.pageLoading = true;
		fragment.showLoading();
	}

	@Override 
	public void onPageFinished(WebView view, String url)
	{
		fragment.pageLoading = false;
		fragment.hideLoading();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.startsWith("tel:"))
		{
			try
			{
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.startActivity(i);
			}
			catch (Exception e)
			{
				view.loadUrl(url);
			}
		}
		else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
		{
			try
			{
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				fragment.startActivity(i);
			}
			catch (Exception e)
			{
				view.loadUrl(url);
			}
		}
		else
		{
			WebView.HitTestResult result = view.getHitTestResult();
			// A null or UNKNOWN_TYPE hit result means no recognised element was tapped, so the URL
			// loads in place.
			if (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE)
			{
				try
				{
					if (URLUtil.isAssetUrl(url))
					{
						view.loadUrl(url);
					}
					else
					{
						try
						{
							IntentHelper.openUrl(view.getContext(), url);
						}
						catch (ActivityNotFoundException e)
						{
							view.loadUrl(url);
						}
					}
				}
				catch (Exception e)
				{
					view.loadUrl(url);
				}
			}
			else
			{
				view.loadUrl(url);
			}
		}
		// Returning true tells the WebView the client handled every URL, which is why each
		// fallback calls loadUrl itself.
		return true;
	}
}
