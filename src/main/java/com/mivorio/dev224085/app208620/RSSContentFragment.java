/*
 * Builds a fragment whose arguments hold one entry. onCreateView either loads the entry's link or
 * renders HTML from its title, date and content with the link as base URL, so relative URLs in the
 * content resolve against it. RssWebViewClient opens and closes the loading panel through
 * showLoading and hideLoading.
 */
package com.mivorio.dev224085.app208620;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One article page: a WebView showing the entry (or, with OPEN_LINK_IN_APP, its link) and the
 * loading panel over it.
 */
public class RSSContentFragment extends Fragment {
	/**
	 * True from a page's start until it finishes.
	 */
	boolean pageLoading = false;

	private SlidingPanel loadingPanel;

	public static RSSContentFragment newInstance(String title, String link, String content, String date, ClickAction action) {
		RSSContentFragment fragment = new RSSContentFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("content", content);
		args.putString("date", date);
		args.putSerializable("click_action", action);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rss_content, container, false);
		loadingPanel = (SlidingPanel) view.findViewById(R.id.loadingPanel);
		WebView webView = (WebView) view.findViewById(R.id.rssWebView);
		webView.setWebViewClient(new RssWebViewClient(this));

		Bundle args = getArguments();
		String link = args.getString("link");
		// Any other action, null included, renders the stored HTML.
		if (args.getSerializable("click_action") == ClickAction.OPEN_LINK_IN_APP) {
			webView.loadUrl(link);
		} else {
			String title = args.getString("title");
			String content = args.getString("content");
			// Only the date is escaped; title and content go in as HTML, and a null title or
			// content becomes empty.
			String html = "<h2>" + (title == null ? "" : title) + "</h2><p><small>"
					+ TextUtils.htmlEncode(args.getString("date")) + "</small></p>" + (content == null ? "" : content);
			webView.loadDataWithBaseURL(link, html, "text/html", "utf-8", null);
		}
		return view;
	}

	void showLoading() {
		loadingPanel.open();
	}

	void hideLoading() {
		loadingPanel.close();
	}
}
