/*
 * Loads a URL from the intent into a WebView with JavaScript enabled and uses the intent's title
 * as the toolbar title. A progress bar is animated toward the page's reported progress. The chrome
 * client stores each new value as the target, and a runnable steps the bar two points at a time. A
 * Handler reposts the runnable until the bar reaches 100 and is hidden. Links open in the same
 * WebView.
 */
package com.milenex.android.weixiangbao.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;

import java.lang.ref.WeakReference;

public class WebViewActivity extends ToolbarActivity {

	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.progressbar)
	ProgressBar progressBar;
	private String url;
	private String title;
	private WebViewHandler handler = new WebViewHandler(this);
	private boolean progressNotStarted = true;
	private int progressTarget;
	/**
	 * Each run moves progress two points toward progressTarget and sends the value to the handler.
	 * While it has caught up but the page is not finished, it sends -1 instead. At 100 it sends
	 * nothing.
	 */
	Runnable progressTask = new Runnable() {
		// This runs while the activity is being constructed, before progressBar is assigned, so
		// progress starts at 0.
		int progress = progressBar == null ? 0 : progressBar.getProgress();

		@Override
		public void run() {
			if (progress < progressTarget) {
				progress += 2;
				Message msg = handler.obtainMessage();
				msg.arg1 = progress;
				handler.sendMessage(msg);
			} else if (progress >= progressTarget && progress != 100) {
				// -1 tells the handler to check again later
				Message msg = handler.obtainMessage();
				msg.arg1 = -1;
				handler.sendMessage(msg);
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
	}

	@Override
	protected void initView() {
		webView.loadUrl(url);
		webView.setWebViewClient(new PageLoadClient());
		webView.setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected CharSequence getTitleText() {
		return title;
	}

	@Override
	protected void onDestroy() {
		// Ends the progress loop, which would otherwise poll on after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void updateProgress(int newProgress) {
		progressTarget = newProgress;
		// Only the first progress report posts the task; later reports just move the target it
		// chases.
		if (progressNotStarted) {
			handler.post(progressTask);
			progressNotStarted = false;
		}
	}

	private class PageLoadClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Every navigation is loaded into this WebView, and returning true keeps the system
			// from handling it.
			view.loadUrl(request.getUrl().toString());
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.d("TAG", "onPageStarted");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.d("TAG", "onPageFinished");
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.d("TAG", "onReceivedError");
		}
	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			updateProgress(newProgress);
			Log.d("TAG", "newProgress = " + newProgress);
		}
	}

	static class WebViewHandler extends Handler {
		private WeakReference<WebViewActivity> activityRef;

		WebViewHandler(WebViewActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity is held weakly; if it has been collected, the message is dropped and
			// the loop stops.
			WebViewActivity activity = activityRef.get();
			if (activity != null) {
				// When caught up, the handler polls again in 100 ms. Below 100, it shows the step
				// and runs the next one 10 ms later. For example, with target 37 the bar goes 2, 4
				// … 38 in 10 ms steps, then waits in 100 ms polls until the target rises. A value
				// of 100 stops the loop and hides the bar.
				if (msg.arg1 == -1) {
					postDelayed(activity.progressTask, 100);
				} else if (msg.arg1 < 100) {
					activity.progressBar.setProgress(msg.arg1);
					postDelayed(activity.progressTask, 10);
				} else {
					this.removeCallbacks(activity.progressTask);
					activity.progressBar.setVisibility(View.GONE);
				}
			}
		}
	}
}
