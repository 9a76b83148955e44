package jp.quatenex.line.barato.activity.channel;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.channel.navigationbar.ChannelHeader;
import jp.quatenex.line.barato.activity.channel.navigationbar.HeaderPage;
import jp.quatenex.line.barato.activity.channel.navigationbar.NavigationState;
import jp.quatenex.line.barato.activity.channel.webcomponent.BaseChannelActivity;
import jp.quatenex.line.barato.activity.channel.webcomponent.SizeChangedListener;
import jp.quatenex.line.barato.activity.channel.webcomponent.ChannelChromeClient;
import jp.quatenex.line.barato.activity.channel.webcomponent.ChannelWebView;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlChecker;
import jp.quatenex.line.barato.channel.plugin.ActivityRegistry;
import jp.quatenex.line.barato.channel.plugin.LineTitleBar;
import jp.quatenex.line.barato.util.ExtraEncryptor;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapIO;
import unnamed.Base64Encoder;
import unnamed.RecordStore;
import unnamed.ChatInfo;
import unnamed.ChannelCache;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ImageLoadException;
import unnamed.PrefFile;
import unnamed.PrefStore;
import jp.quatenex.line.barato.obs.net.StreamUtils;
import unnamed.StringUtils;

/**
 * Acts as its own listener for the close and header buttons (onClick), for picks from the history
 * dropdown (onItemClick) and for the keyboard Go key (onEditorAction).
 */
public class ChannelBrowserActivity extends BaseChannelActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
	private ArrayList urlHistory = new ArrayList();
	protected RelativeLayout rootLayout;
	/**
	 * Developer-mode preference "enablecache"; when true, onDestroy saves a page snapshot and
	 * showCachedPreview shows it on the next load of that URL.
	 */
	private boolean cacheEnabled = false;
    /**
     * Toggled by menu item 1. While true in developer mode, isUrlWhiteListed accepts any URL that
     * SchemeUrlChecker does not restrict.
     */
    private boolean allDomainsEnabled = false;
    /**
     * Assigned only in developer mode, and onDestroy reads it only under the same check.
     */
    private SharedPreferences prefs;
	/**
	 * URL captured in onPause and used by onDestroy as the snapshot's cache key.
	 */
	private String lastUrl = null;
	private ArrayAdapter urlAdapter;
	private View urlInputBar;
	private AutoCompleteTextView urlInput;
	private View closeButton;
	private View cachePreview;
	private ProgressBar progressBar = null;
	/**
	 * Value 1 or 2 picks the exit animation in finish; 0, the default, leaves the system
	 * transition.
	 */
	private int appearMode = 0;
	private LineTitleBar titleBar;
	
	protected ChannelBrowserHelper browserHelper;
	
	private String startUrl;
	private String channelId;
	private String headerType;
	
	/**
	 * Comes from the channel record's count and feeds the lazily built NavigationState.
	 */
	private int headerLevel;
	private ChannelHeader header;
	
	private String launchedChatId;

	/**
	 * Built lazily by getNavigationState and replaced by updateNavigationState.
	 */
	private NavigationState navigationState;
	private ChatInfo channelInfo;
	private boolean securityCenterMode;

	ChannelBrowserOverlay overlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Both properties are set before super.onCreate; the timeout is 120000 ms, i.e. two
        // minutes.
        setIntegerProperty("loadUrlTimeoutValue", 120000);
        setIntegerProperty("backgroundColor", Color.WHITE);
        
		super.onCreate(savedInstanceState);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
		// Both fullscreen flags are cleared first so the window starts in normal mode; the block
		// below adds FULLSCREEN back only when the "notificationbar" extra is false.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Read orientation extra from intent and set as desired
		setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
		
		boolean enableNotificationBar = getIntent().getBooleanExtra("notificationbar", true);
		// Read here but applied only when the activity finishes.
		appearMode = getIntent().getIntExtra("appear_slide_up", 0);
		
		if (!enableNotificationBar) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		//The RelativeLayout which includes progress bar,edittext,url preview,webview.
		rootLayout = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903158, null);
		// Goes through the setContentView override below, which reads rootLayout, so the field
		// must be assigned first; the override puts appView into the layout and creates the
		// browser helper.
		setContentView(rootLayout);
		
		if (AppConfig.isDevMode()) {
    		boolean showInputBar = getIntent().getBooleanExtra("extra_url_inputbar", false);
    		
    		// The bar holding the URL input box, the close button and the progress bar.
    		urlInputBar = rootLayout.findViewById(R.id.linebarato_urlinputbar);
    		// The bar stays visible only when the intent asked for it with "extra_url_inputbar".
    		if (!showInputBar) {
        		if (urlInputBar != null) {
        			urlInputBar.setVisibility(View.GONE);
        		}		
    		}
    		
    		// The preview view exists only in developer mode, and every later use of cachePreview
    		// is guarded by the same developer-mode check.
    		cachePreview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903160, null);
    		
            try {
            	if (AppConfig.isDevMode()) {
	        		prefs = PrefStore.getPreferences(PrefFile.LINE_CHANNEL);
	        		String history = prefs.getString("urlhistory", null);
	        		if (history != null) {
	        			// If the stored JSON is malformed, the catch below leaves the history
	        			// partly filled, and the cache and all-domains flags keep their false
	        			// defaults because they are read after the parse.
	        			JSONArray urls = new JSONArray(history);
	        			int size = urls.length();
	        			
	        			for(int i = 0; i < size; i++)
	        			{
	        				String url = urls.get(i).toString();
	        				urlHistory.add(url);
	        			}
	        		}
	        		cacheEnabled = prefs.getBoolean("enablecache", false);
	        		allDomainsEnabled = prefs.getBoolean("enable_all_domains", false);
            	}        		
			} catch (JSONException e) {
				// do nothing
			}

    		if (urlInputBar != null) {
        		// The adapter wraps urlHistory itself, so the dropdown starts with the loaded
        		// history.
        		urlAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, urlHistory);
        		urlInput = (AutoCompleteTextView) urlInputBar.findViewById(R.id.linebarato_urlinputbox);
        		closeButton = urlInputBar.findViewById(R.id.linebarato_urlinputbutton);
        		progressBar = (ProgressBar) urlInputBar.findViewById(R.id.linebarato_progress_bar);
        		
        		urlInput.setOnEditorActionListener(this);
            	urlInput.setAdapter(urlAdapter);
        		urlInput.setOnItemClickListener(this);
        		closeButton.setOnClickListener(this);
        		// A maximum of 100 matches onProgress, which hides the bar when progress reaches
        		// 100.
        		progressBar.setMax(100);
    		}
    		
	    	// Added as the last child so the preview image lies over the web view while it is
	    	// visible.
	    	rootLayout.addView(cachePreview);
		} else {
    		urlInputBar = rootLayout.findViewById(R.id.linebarato_urlinputbar);
    		if (urlInputBar != null) {
    			urlInputBar.setVisibility(View.GONE);
    		}		
		}
		
		LinearLayout webViewFrame = (LinearLayout) rootLayout.findViewById(R.id.linebarato_webviewparent);
		
		// The header is added to the linear frame at full width and wrap-content height.
		header = new ChannelHeader(this);
		webViewFrame.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
        startUrl = getIntent().getStringExtra("extra_url");
        channelId = getIntent().getStringExtra("extra_channel_id");
        channelInfo = null;
        // With a channel id, the header type comes from the channel record, or is left null if
        // none is found; without one, the header type comes from the intent extra.
        if (StringUtils.isNotEmpty(channelId)) {
        	loadChannelInfo(channelId); //set headerType
        } else {
        	headerType = getIntent().getStringExtra("extra_header_type");
        }
        
        String encryptedLaunchedChatId = getIntent().getStringExtra("extra_encrypted_launched_chat_id");
        if (StringUtils.isNotEmpty(encryptedLaunchedChatId)) {
        	// The extra arrives encrypted and is decrypted with RecordStore.defaultId; it stays
        	// null when the extra is absent.
        	launchedChatId = ExtraEncryptor.decrypt(RecordStore.defaultId, encryptedLaunchedChatId);
        }

        // This class overrides onWebViewReady with an empty body, so the base version runs only
        // through this explicit call, made after the header type is resolved. The next line needs
        // the header type, because getNavigationState returns null while it is empty.
        super.onWebViewReady();
        header.setInitialType(getNavigationState());
        header.setRightButtonOnClickListener(this);
        
        if (startUrl != null) {
            // The whitelist check uses channelInfo loaded above, so it must come after
            // loadChannelInfo.
            if (isUrlWhiteListed(startUrl)) {
                loadUrl(startUrl);
            } else if (startUrl.startsWith("line://") 
            		|| startUrl.startsWith("lineb://")) {
            	startActivity(LineSchemeServiceActivity.createIntent(this, startUrl));
            	finish();
            } else {
                // Hand the url over to another app, then finish this activity in any case.
                try {
					// Parses intent: URIs too. The component and selector are cleared and
					// BROWSABLE is added, so only browsable activities that match the intent's
					// data can receive it.
					final Intent viewIntent = Intent.parseUri(startUrl, Intent.URI_INTENT_SCHEME);
					viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					viewIntent.setComponent(null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						viewIntent.setSelector(null);
					}
					startActivity(viewIntent);
				} catch (URISyntaxException e) {
				} catch (ActivityNotFoundException e) {}
				// The activity finishes whether or not another app took the URL; parse and
				// no-handler errors are ignored.
				finish();
			}
        } else {
        	// With no start URL, init runs directly instead of a page load.
        	init();
        }
        
        if (AppConfig.isDevMode()) {
	        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ) {
	        	try {
					// Any exception from the reflective lookup or the call is swallowed.
					WebView.class.getMethod("enablePlatformNotifications", void.class).invoke(null);
				} catch (Exception e) {
				}
	        }
        }
        // Registered under the channel id; onDestroy clears that group again.
        ActivityRegistry.getInstance().register(channelId, this);
	}
	
    private static int resolvePort(Uri uri) {
		int port = uri.getPort();
    	if (port == -1) {
    		URI javaUri = URI.create(uri.toString());
    		try {
				port = javaUri.toURL().getDefaultPort();
			} catch (MalformedURLException e) {
				// do nothing
			}
    	}
    	return port;
    }

    /**
     * Installs the channel WebChromeClient on the web view.
     */
	@Override
    protected final void configureWebView() {
    	appView.setWebChromeClient(new ChannelChromeClient(this));
    }
	
	@Override
	public void setContentView(View view) {	
		// A -1 verb is RelativeLayout.TRUE, so the web view fills and centers in its container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        RelativeLayout container = (RelativeLayout) rootLayout.findViewById(R.id.linebarato_webviewparent_relative);
		// The view argument is ignored: appView is placed in the relative container, and
		// rootLayout is what gets set as content.
		container.addView(appView, params);
    	
    	super.setContentView(rootLayout);
    	
    	((ChannelWebView) appView).setOnSizeChangedListener(new BrowserProgressForwarder(this));
    	((ChannelWebView) appView).setOnKeyListener(new BackKeyListener(this));

    	// Helper and overlay are created only here, so refreshContent guards against a null
    	// helper, and evaluateScript must not run before this point.
    	browserHelper = new ChannelBrowserHelper(this);
    	overlay = new ChannelBrowserOverlay(this);
	}

	/**
	 * Left empty on purpose; onCreate calls super.onWebViewReady itself at the moment it needs.
	 */
	@Override
	protected final void onWebViewReady() {}
    
	@Override
    public void init() {
    	super.init();
    	
		if (startUrl != null) {
    		showCachedPreview(startUrl);
		}
		
		// Turning on the drawing cache lets onDestroy read a bitmap of the page.
		if(cacheEnabled) {
			appView.setDrawingCacheEnabled(true);
		}
	}
	
	@Override
    public final void onProgress(int progress) {
    	// The progress bar exists only in developer mode with an input bar present. INVISIBLE at
    	// 100 keeps the bar's space in the layout.
    	if (progressBar != null) {
			if (progress == 100) {
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				if (progressBar.getVisibility() != View.VISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
    		progressBar.setProgress(progress);
    	}
	}
	
    public final void refreshContent() {
		if (browserHelper != null) {
			browserHelper.refresh();
		}
	}
	
	/**
     * Hides the cached preview and shows the web view once a page has finished loading.
     */
	@Override
    public final void onPageUrlUpdated(WebView view, String url)
    {
        // Updates are ignored once the activity is finishing.
        if (!isFinishing()) {
            super.onPageUrlUpdated(view, url);
            // In developer mode, a loaded page replaces any cached preview shown by
            // showCachedPreview.
            if (AppConfig.isDevMode()) {
	            cachePreview.setVisibility(View.GONE);
	            if (appView != null) {
	            	appView.setVisibility(View.VISIBLE);
	            }
            }
	        runOnUiThread(new PageLoadRunnable(this, view, url));
        }
    }
	
	@Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
		// The error details are passed on unchanged to a runnable on the UI thread.
		runOnUiThread(new ReloadPageRunnable(this, errorCode, description, failingUrl));
    }
	
	@Override
    public void displayError(String errorMessage, String title, String buttonLabel, final boolean isFatal) {
		// The message, title, label and fatal flag are not used; only ShowContentRunnable is
		// posted.
		runOnUiThread(new ShowContentRunnable(this));		
    }
	
	@Override
	@SuppressLint("NewApi")
	public void onPause() {
		super.onPause();
		if (appView != null) {
			// onPause comes before onDestroy, so the snapshot key is the URL shown when the
			// activity last left the foreground.
			lastUrl = appView.getUrl();
			appView.onPause();
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		if (appView != null) {
        	appView.onResume();
        	// resumeTimers restarts the WebView's process-wide timers after the web view resumes.
        	appView.resumeTimers();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// The animation override comes after super.finish, which is where
		// overridePendingTransition takes effect.
		if (appearMode == 1) {
			overridePendingTransition(2130968599, 2130968604);
		} else if (appearMode == 2) {
			overridePendingTransition(2130968599, 2130968589);
		}
	}

	@Override
    public boolean isUrlWhiteListed(String url) {
        // Developer bypass: only the restricted-URL check applies.
        if (AppConfig.isDevMode() && allDomainsEnabled) {
            return !SchemeUrlChecker.isRestrictedUrl(url);
        }

        // Check the scheme/host/port of the url. Note that it may be specific URL so that check the domain whitelist as well.
    	final Uri uri = Uri.parse(url);
    	final String inputHost = uri.getHost();
    	

        // Without a channel record every URL is rejected, so a channel id that is missing or
        // unknown allows no page loads.
        final ChatInfo channelInfo = getChannelInfo(false);
    	if (channelInfo == null) {
    		return false;
    	}
        final String isSecurityCenter = channelInfo.getName();
        
        // This matches the synthetic entry that loadChannelInfo builds for the "securityCenter"
        // id.
        if ((isSecurityCenter != null) && (isSecurityCenter.equals("securityCenter"))) {
        	// The security center is always whitelisted.
        	return true;
        }
        
    	if (!channelInfo.isMuted()) {
    		try{
    			final Uri cachedUrl = Uri.parse(channelInfo.getPicturePath());
        		if (cachedUrl.getScheme().equals(uri.getScheme()) && cachedUrl.getHost().equals(inputHost) && (resolvePort(cachedUrl) == resolvePort(uri))) {
        			return true;
        		}
    		} catch(Throwable e) {
                // Don't care
            }
    		return false;
    	}
    	
    	// A muted channel instead checks every id in the channel cache, each parsed as a whitelist
    	// URL.
    	final ChannelCache manager = ChannelCache.getInstance();
    	
    	for (String regexObject : (List<String>) manager.getChannelIds()) {
    		final Uri whiteListUri = Uri.parse(regexObject);
            if (uri == null || whiteListUri == null) {
                continue;
            }
            final String regexHost = whiteListUri.getHost();
            if (inputHost == null || regexHost == null) {
                continue;
            }

    		// Turn the whitelisted host, which may contain * wildcards, into a regular expression.
    		final String regexString = "" + regexHost.replace(".", "\\.").replace("-", "\\-").replace("*", "[A-Z0-9a-z\\-]*");
    		final Pattern pattern = Pattern.compile(regexString);
    		final Matcher matcher = pattern.matcher(inputHost);
    		
    		// The host pattern, the scheme and the effective port must all match.
    		if (matcher.matches() && uri.getScheme().equals(whiteListUri.getScheme()) && (resolvePort(uri) == resolvePort(whiteListUri)))
    			return true;
    	}
    	return false;
    }
	
	@Override
	public void onDestroy() {
        if (AppConfig.isDevMode()) {
    		final SharedPreferences.Editor editor = prefs.edit();
    		// An empty history is not written, so the value stored earlier stays; both flags are
    		// always written, and commit saves them synchronously.
    		if (urlHistory.size() > 0) {
    			final JSONArray val = new JSONArray();
    			for (String url : (ArrayList<String>) urlHistory) {
    				val.put(url);
    			}
    			editor.putString("urlhistory", val.toString());
    		}
    		editor.putBoolean("enablecache", cacheEnabled);
            editor.putBoolean("enable_all_domains", allDomainsEnabled);
    		editor.commit();
        }

		titleBar = null;
		if (cacheEnabled) {
			if (appView != null) {
				// Scrolling to the top first makes the snapshot show the top of the page.
				appView.scrollTo(0, 0);
				appView.buildDrawingCache();
				
				final Bitmap b = appView.getDrawingCache();
			
				final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				
				// JPEG at quality 80; if compression fails, nothing is written.
				if (b.compress(Bitmap.CompressFormat.JPEG, 80, outStream)) {
					File baseCacheDir = getCacheDir(this);
					
					String url = lastUrl;
					// Uses the same name mapping as showCachedPreview, so a later load of lastUrl
					// finds this file.
					File cacheFile = new File(baseCacheDir, toCacheFileName(url));
															
					try {
						// delete before save
						if (cacheFile.exists()) {
							// The old file is replaced; failures to create or write it are
							// ignored.
							cacheFile.delete();
						}
						cacheFile.createNewFile();
						OutputStream out = new FileOutputStream(cacheFile);
						
						try {
							StreamUtils.copy( new ByteArrayInputStream(outStream.toByteArray()), out, false);
						} finally {
							out.close();
						}
					} catch (FileNotFoundException ignore) {
                    }
						catch (IOException e) {
                        }
						
				}
			}
		}
		super.onDestroy();
		if (appView != null) {
			// The web view is destroyed after the base teardown.
			appView.destroy();
		}
		
		// Removes what onCreate registered under this channel id.
		ActivityRegistry.getInstance().clearGroup(channelId);
	}

    @Override
    public void onBackPressed() {
    	// The header gets first say, told whether the web view or the helper history can go back;
    	// only if it declines does the default back action run.
    	if (!header.handleBackPressed(this, browserHelper.canGoBack() || browserHelper.isHistoryAvailable())) {
    		super.onBackPressed();
    	}
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
        if (AppConfig.isDevMode()) {
    		// Items 0, 1 and 2 are added on the first prepare and retitled on later ones, each
    		// title picked by the current state.
    		MenuItem urlBarMenuItem = menu.findItem(0);
            MenuItem allowDomainItem = menu.findItem(1);
            MenuItem clearCacheItem = menu.findItem(2);
    		
    		boolean isUrlBarVisible;
    		if (urlInputBar != null) {
    			isUrlBarVisible = (urlInputBar.getVisibility() == View.VISIBLE);
    		} else {
    			isUrlBarVisible = false;
    		}
    		
            if (urlBarMenuItem == null) {
                urlBarMenuItem = menu.add(1, 0, 1, isUrlBarVisible ? 2131168440 : 2131168464);
            } else {
            	urlBarMenuItem.setTitle(isUrlBarVisible ? 2131168440 : 2131168464);
            }
            if (allowDomainItem == null) {
                allowDomainItem = menu.add(1, 1, 1, allDomainsEnabled ? 2131168235 : 2131168234);
            } else {
                allowDomainItem.setTitle(allDomainsEnabled ? 2131168235 : 2131168234);
            }
            if (clearCacheItem == null) {
            	clearCacheItem = menu.add(1, 2, 1, 2131168453);
            }
        }
		
		return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
    	// The base result is ignored, and the method returns true for every item.
    	super.onOptionsItemSelected(i);
    	
        if (AppConfig.isDevMode()) {
	        switch(i.getItemId()) {
	        case 0: // (Show/Hide) url bar
	        	if (urlInputBar != null) {
	        		final boolean isHide = urlInputBar.getVisibility() == View.VISIBLE;
	        		urlInputBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
	        	}
	        	break;
	        case 1:
	        	// Takes effect at once in isUrlWhiteListed and is saved in onDestroy.
	        	allDomainsEnabled = !allDomainsEnabled;
	        	break;
	        case 2: // Clear Cache
	        	clearCache();
				// Reloading after clearing the cache fetches the current page again.
				appView.reload();
	        	break;
	        }
        }
        
		return true;
	}
    
    public final void loadInitialUrl(String url) {
    	if (StringUtils.isEmpty(url)) {
    		// An empty URL means reload whatever the web view currently shows.
    		url = appView.getUrl();
    	}
    	appView.setVisibility(View.VISIBLE);
    	loadUrl(url);
    }
	
	@Override
	public void loadUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		
	    if (!(url.startsWith("http://") || url.startsWith("https://")) && !SchemeUrlChecker.isKnownSchemeUrl(url)){
	    	url="http://"+ url;
	    }

	    super.loadUrl(url);
	}
	
	@Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the Go action is consumed; other actions return false so the default handling runs.
		if (actionId == EditorInfo.IME_ACTION_GO) {
			if (urlInput != null) {
				submitUrl(urlInput.getText().toString());
			}
			handled = true;
		}
		return handled;
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If this was a normal case for web browsing, do not refer to activityResultCallback at all.
        if (activityResultCallback != null) {
            // Results go to the base only while a plugin has registered a callback; the callback
            // is cleared afterwards either way, so a later result never reaches a stale one.
            super.onActivityResult(requestCode, resultCode, intent);;

        }

        activityResultCallback = null;
    }
		
	/**
     * Loads the typed url and adds it to the url history.
     */
    private void submitUrl(String url) {
    	if (AppConfig.isDevMode()) {
	        // Ensure url begins with http:// or https:// or javascript
	        final StringBuilder builder = new StringBuilder();
	        if (url.startsWith("javascript")) {
	            builder.append(url);
	        } else {
	            if (!(url.startsWith("http://") || url.startsWith("https://")))
	            {
	                builder.append("http://");
	            }
	            builder.append(url);
	        }
	        url = builder.toString();
	
	        loadUrl(url);
	        showCachedPreview(url);
	
	        // Save this url into the history
	        if (url.startsWith("http://"))
	            url = url.substring(7, url.length());
	        else if (url.startsWith("https://"))
	            url = url.substring(8, url.length());
	
	        // If the url is not already in the history list, add it
	        if (urlInput != null && !urlHistory.contains(url)) {
	        	urlHistory.add(url);
	            urlAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, urlHistory);
	            urlInput.setAdapter(urlAdapter);
	        }
	        
	        if (urlInput != null) {
	        	// Hides the soft keyboard after submitting.
	        	InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        	im.hideSoftInputFromWindow(urlInput.getWindowToken(), 0);
	        }
    	}
    }

	@Override
	public void onClick(View v) {
		// Both the input-bar button and the header's right button close the activity.
		if (v.getId() == R.id.linebarato_urlinputbutton) {
			finish();
		} else if (v.getId() == R.id.linebarato_header_rightbutton) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A history pick is resubmitted, and submitUrl adds the scheme back.
		String url = (String) parent.getItemAtPosition(position);
		submitUrl(url);
	}
	
	private void showCachedPreview(final String url) {
		if (AppConfig.isDevMode()) {
			// If a snapshot exists and decodes, it is shown and the method returns, leaving the
			// web view as it is; otherwise the preview is hidden and the web view shown.
			if (cacheEnabled) {
				File cacheFile = new File(getCacheDir(this), toCacheFileName(url));
				
				if(cacheFile.exists()) {
					cachePreview.setVisibility(View.VISIBLE);
					ImageView cachedImage = (ImageView) cachePreview.findViewById(R.id.linebarato_cached_image);
					Bitmap previewImage = null;
					try {
						previewImage = BitmapIO.decodeFile(cacheFile);
					} catch (ImageLoadException e) {
						// if error, previewImage is null.
					}
					if (previewImage != null) {
						cachedImage.setImageBitmap(previewImage);
						return;
					}
				}
			}
			
	        cachePreview.setVisibility(View.GONE);
	        if (appView != null) {
	        	appView.setVisibility(View.VISIBLE);
	        }
		}
	}
	
	private static File getCacheDir(final Context context) {
		final File extStorage = Environment.getExternalStorageDirectory();
		// Under external storage at Android/data/<package>/channel_cache/; the result of mkdirs is
		// not checked.
		final File cacheDir = new File(extStorage, "Android/data/" + context.getPackageName()+ "/channel_cache/");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}
	
	private static String toCacheFileName(final String input) {
    	try {
			// Base64 of the ISO-8859-1 bytes, with characters not allowed in file names replaced
			// by '-'; of Base64's alphabet only '/' is affected, and '+' and '=' stay. A null
			// input throws NullPointerException from getBytes.
			return Base64Encoder.encode(input.getBytes("ISO_8859_1"))
			.replaceAll("[\\,/,:,*,?,\",<,>,|]", "-");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
    }

    public final void setLayoutSize(int w, int h) {
    	// Needs rootLayout attached, because getLayoutParams returns null before it has a parent.
    	ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
    	params.width = w;
    	params.height = h;
    	
    	rootLayout.setLayoutParams(params);
    }
    
    SizeChangedListener listener = null;
    
	public final void setListener(SizeChangedListener listener) {
		this.listener = listener;
	}

	public final CordovaWebView getAppView() {
		return appView;
	}

	public final void evaluateScript(final String script) {
		// Depends on browserHelper, so this is valid only after setContentView has run.
		browserHelper.runScript(appView, script);
	}
	
	public final void setTitleBar(LineTitleBar titleBar) {
		this.titleBar = titleBar;
	}
	
	public final LineTitleBar getTitleBar() {
		return titleBar;
	}
	
	public final void saveHeaderType(final JSONObject headerObject) {
		// Only channels with an id store a header type. The first type seen is stored in memory
		// and in the main database. A different later type replaces it only when the header has no
		// current page or the object's "pageKey" equals the current page's key; the same type
		// changes nothing.
		if (StringUtils.isNotEmpty(channelId)) {
			String headerType = HeaderPage.parseHeaderType(headerObject);
			if (StringUtils.isNotEmpty(headerType)) {
				if (StringUtils.isEmpty(this.headerType)) {
					this.headerType = headerType;
					
					SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
					RecordStore.getInstance();
					RecordStore.updateFieldById(db, this.channelId, this.headerType);
				} else if ((!headerType.equals(this.headerType))) {
					HeaderPage page = header.getCurrentPage();
					final String pageKey = headerObject.optString("pageKey");
					if ((page == null) || (page.getPageKey().equals(pageKey))) {
						this.headerType = headerType;
						final SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
						RecordStore.getInstance();
						RecordStore.updateFieldById(db, this.channelId, this.headerType);
					}
				}
			}
		}
	}
	
	private void loadChannelInfo(String channelId) {
		if (StringUtils.isEmpty(channelId)) {
			return;
		}
		ChatInfo cached = null;
		// The "securityCenter" id has no database row, so a muted entry is built here whose "navy"
		// thumbnail becomes the header type and whose count of 100 becomes the header level.
		if (channelId.equals("securityCenter")) {
			// The security center has no stored entry, so one is built here.
			cached = new ChatInfo();
			cached.setName("securityCenter");
			cached.setMuted(true);
			cached.setThumbnail("navy");
			cached.setCount(100);
			securityCenterMode = true;
		} else {
			RecordStore.getInstance();
			SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
			// If no record is found, the existing header type, level and channel info are left
			// unchanged.
			cached = RecordStore.findRecord(db, channelId);
		}
		if (cached != null) {
			this.headerType = cached.getThumbnail();
			this.headerLevel = cached.getCount();
			this.channelInfo = cached;
		}
	}
	
	public final ChatInfo getChannelInfo(final boolean update) {
		// On update, the reload passes the cached entry's name as the channel id; with no cached
		// entry, it returns null.
		if (update && (this.channelInfo != null)) {
			loadChannelInfo(this.channelInfo.getName());
		}
		return this.channelInfo;
	}
	
	public final String getHeaderType() {
		return this.headerType;
	}
	
	public final void updateHeader(final JSONObject objects) {
		header.update(objects);
	}
	
	public final void showHeader() {
		header.setVisibility(View.VISIBLE);
	}
	
	public final void hideHeader() {
		header.setVisibility(View.GONE);
	}
	
	public final void showErrorState() {
		header.setErrorState(this);
	}
	
	public final HeaderPage getPageByKey(String key, int position) {
		return header.findPage(key, position);
	}
	
	public final Stack getHeaderStack() {
		return header.getPageStack();
	}
	
	public final void setHeaderItems(final JSONArray items) {
		header.setItems(items);
	}
	
	public final void resetHeader() {
		header.reset();
	}
	
	public final NavigationState getNavigationState() {
		// Built once, when the header type is first known; later changes to headerType do not
		// rebuild it.
		if ((this.navigationState == null) && StringUtils.isNotEmpty(this.headerType)) {
			this.navigationState = new NavigationState(this.channelId, this.headerType, this.headerLevel);
		}
		return this.navigationState;
	}
	
	public final NavigationState updateNavigationState(String pageKey, int numberOfBackStack, String defaultTitle) {
		if (this.navigationState == null) {
			this.navigationState = new NavigationState(this.channelId, pageKey, numberOfBackStack);
		} else {
			// A new state is built only when the page key or the back-stack depth differs; the
			// default title is set on every call.
			if ((!this.navigationState.getHeaderType().equals(pageKey)) || (this.navigationState.getHeaderLevel() != numberOfBackStack)) {
				this.navigationState = new NavigationState(this.channelId, pageKey, numberOfBackStack);
			}
		}
		
		this.navigationState.setDefaultTitle(defaultTitle);
		
		return this.navigationState;		 
	}
	
	public final String getLaunchedChatId() {
		return launchedChatId;
	}
	
	public static final Intent createFullIntent(final Context ctx, final String url, final String channelId, final String headerType, final boolean showNotificationBar, final int orientation, final boolean appearFromBottom) {
        final Intent intent = new Intent(ctx, ChannelBrowserActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_header_type", headerType);
        intent.putExtra("orientation", orientation);
        intent.putExtra("notificationbar", showNotificationBar);
        // Maps the flag to appear mode 1 for bottom entry and 2 otherwise; finish uses it to pick
        // the exit animation.
        intent.putExtra("appear_slide_up", appearFromBottom ? 1 : 2);
        intent.putExtra("extra_url_inputbar", false);
        intent.putExtra("extra_channel_id", channelId);
        return intent;
	}

	/**
	 * No header type is passed, so onCreate takes the header type from the channel record.
	 */
	public static final Intent createIntent(final Context ctx, final String url, final String channelId) {
	    return createIntentWithHeader(ctx, url, channelId, null);
	}
	
	public static final Intent createIntentWithHeader(final Context ctx, final String url, final String channelId, String encryptedLaunchedChatId) {
        // Orientation and notification-bar extras are omitted, so onCreate defaults to portrait
        // with the notification bar shown.
        final Intent intent = new Intent(ctx, ChannelBrowserActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_url_inputbar", false);
        intent.putExtra("extra_channel_id", channelId);
        intent.putExtra("appear_slide_up", 2);
        // The encrypted chat id is added only when non-empty, so getLaunchedChatId stays null
        // otherwise.
        if (!TextUtils.isEmpty(encryptedLaunchedChatId)) {
        	intent.putExtra("extra_encrypted_launched_chat_id", encryptedLaunchedChatId);
        }
        return intent;
	}
	
}
