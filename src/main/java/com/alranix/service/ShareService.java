/*
 * Wraps the Facebook SDK and Android send intents in one lazily created instance, and reports
 * outcomes back to native code through PushJniService calls posted with runOnGLThread. init must
 * run first with the activity. It initializes the SDK, builds the share dialog and the login and
 * game-request callback managers, and starts the token and profile trackers. Every other method
 * relies on the appActivity set there. Login results arrive through loginCallbackManager and the
 * token tracker, which also keeps the cached token that isLoggedOut reads. The public callback
 * managers only receive results if the activity's result handling passes them on, as the SDK
 * requires, and onDestroy stops the trackers.
 */
package com.alranix.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.alranix.base.BaseAppActivity;
import com.alranix.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareService {

	/**
	 * Created by the first getInstance call; later calls return the same object, so the state set
	 * by init is shared by all callers.
	 */
	private static ShareService instance = null;

	/**
	 * Stays empty until a login succeeds; getFaceBookId turns an empty value into the text "null".
	 */
	private String faceBookId = "";

	private ShareLinkContent.Builder shareLinkContentBuilder;
	/**
	 * Target of an app link in the launching intent, set in init; when it is null, launchMarket
	 * substitutes a fixed page address.
	 */
	Uri targetUrl;

	public CallbackManager shareCallbackManager;// 分享

	private ShareDialog shareDialog;

	public CallbackManager loginCallbackManager;// 登录
	/**
	 * Set from the current token in init and replaced by the tracker on each change, including
	 * null on logout; isLoggedOut reads only this cache.
	 */
	private AccessToken accessToken;

	private AccessTokenTracker accessTokenTracker;

	private ProfileTracker profileTracker;

	private BaseAppActivity appActivity;

	/**
	 * Written by Task's background work with the downloaded image, or null if the download failed.
	 */
	Bitmap bitmap;

	public CallbackManager requestCallbackManager;// 邀请朋友

	/**
	 * Replaced with a new manager on each pushMessenger call.
	 */
	public CallbackManager messageCallbackManager;// 邀请messager

	private GameRequestDialog requestDialog;

	private ShareService() {

	}

	public static ShareService getInstance() {
		if (instance == null) {
			instance = new ShareService();
		}
		return instance;
	}

	public void init(BaseAppActivity activity) {

		appActivity = activity;
		/********************************* 分享功能 *******************************************/
		FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
			@Override
			public void onCancel() {
				JniService.showToast("share cancel");
				appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						PushJniService.shareFail();
					}
				});

			}

			@Override
			public void onError(FacebookException error) {
				JniService.showToast("share fail");
				Log.e("Error", error.getMessage());
				appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						PushJniService.shareFail();
					}
				});
			}

			@Override
			public void onSuccess(Sharer.Result result) {
				JniService.showToast("share success");
				appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						PushJniService.shareSuccess();
					}
				});
			}
		};

		// The SDK is initialized before the dialogs and callback managers below are created.
		FacebookSdk.sdkInitialize(appActivity);
		AppEventsLogger.activateApp(appActivity);
		FacebookSdk.setAutoLogAppEventsEnabled(true);
		targetUrl = AppLinks.getTargetUrlFromInboundIntent(appActivity, appActivity.getIntent());
		// The app link data returned here is discarded; only targetUrl from the line above is
		// kept.
		AppLinks.getAppLinkData(appActivity.getIntent());
		shareCallbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(appActivity);
		shareDialog.registerCallback(shareCallbackManager, shareCallback);
		shareLinkContentBuilder = new ShareLinkContent.Builder();

		loginCallbackManager = CallbackManager.Factory.create();

		FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				JniService.showToast("login success");
				faceBookId = loginResult.getAccessToken().getUserId();
				PushJniService.sendFacebookId(faceBookId);
			}

			@Override
			public void onCancel() {
				appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						PushJniService.loginFail(1);
					}
				});
				JniService.showToast("login cancel");
			}

			@Override
			public void onError(FacebookException exception) {
				appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						PushJniService.loginFail(1);
					}
				});
				JniService.showToast("login fail");
			}
		};

		LoginManager.getInstance().registerCallback(loginCallbackManager, callback);
		// 获取登陆或登出的accesstoken的信息的类
		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
				accessToken = currentAccessToken;
				if (accessToken != null) {
					appActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							PushJniService.loginSuccess(1);
						}
					});
				}
			}
		};
		/** 获取当前许可令牌 */
		accessToken = AccessToken.getCurrentAccessToken();
		// 父类是提供app使用fb登陆后，的用户的基本信息的类，会实时更新，只能监听登陆登出登录事件
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
				if (currentProfile != null) {
					// Builds "name|pictureUri" with a 100x100 picture, e.g. name "Ann" and uri "u"
					// give "Ann|u".
					String pictureUri = currentProfile.getProfilePictureUri(100, 100).toString();

					String userName = currentProfile.getName();
					final String tempString = userName + "|" + pictureUri;

					// The catch covers only posting the runnable, not the native call itself.
					try {
						appActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								PushJniService.sendFacebookUserData(tempString);
							}
						});
					} catch (Exception e) {
						e.fillInStackTrace();
					}

				}

			}
		};

		/************************************** 邀请好友 ***************************************/
		requestCallbackManager = CallbackManager.Factory.create();
		requestDialog = new GameRequestDialog(appActivity);
		// All three callbacks are empty, so game request results reach neither the log nor native
		// code. shareToFriend uses the static show method rather than this dialog.
		requestDialog.registerCallback(requestCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
			@Override
			public void onSuccess(GameRequestDialog.Result result) {
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException error) {
			}
		});
	}

	/************************************ fb操作 *************************************************/

	public void push(final String title /* 标题 */, String content /* 暂不用 */,
			final String shareUrl /* 分享链接 */) {
		// Without a network the share fails at once with a toast and shareFail, and no dialog
		// opens.
		if (!Common.isNetworkConnected()) {
			JniService.showToast("No internet connection!");
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PushJniService.shareFail();
				}
			});
			return;
		}

		// When the dialog cannot present link content, native code gets shareFail; otherwise the
		// outcome arrives later through shareCallback.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// The link comes from shareUrl and the quote from title; content is not used.
			ShareLinkContent shareLinkContent  = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).setQuote(title).build();

			if (shareLinkContent != null && shareDialog != null) {
				shareDialog.show(shareLinkContent);
			} else {
				appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						PushJniService.shareFail();
					}
				});
			}

		} else {
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PushJniService.shareFail();
				}
			});
		}
	}

	public void pushMessenger( final String title , final String text , final String url){
		if (!Common.isNetworkConnected()) {
			JniService.showToast("No internet connection!");
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PushJniService.shareFail();
				}
			});

			return;
		}
		// A new callback manager and dialog are made on every call. Their callback only logs, so
		// native code gets no success or failure signal from this path.
		messageCallbackManager = CallbackManager.Factory.create();
		MessageDialog messageDialog = new MessageDialog(appActivity);
		messageDialog.registerCallback(messageCallbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				Log.e("","send success");
			}
			@Override
			public void onCancel() {
				Log.e("","send cancel");
			}
			@Override
			public void onError(FacebookException error) {
				Log.e("","send error");
			}
			
		});
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(url))
				.setQuote(title).build();
				// When the message dialog cannot show link content, the method returns without
				// reporting anything.
				if(MessageDialog.canShow(ShareLinkContent.class)){
					messageDialog.show(content);
			}
		
		
	}
	/**
	 * True only while the cached token is null; it does not query the SDK.
	 */
	public boolean isLoggedOut() {
		return accessToken == null;
	}

	public void onLogin() {
		if (!Common.isNetworkConnected()) {
			JniService.showToast("No internet connection!");
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					PushJniService.loginFail(1);
				}
			});
			return;
		}

		// When already logged in, nothing happens and no callback fires. Otherwise the result
		// arrives through loginCallbackManager, with the two read permissions listed below.
		if (isLoggedOut()) {
			List<String> permissionNeeds = Arrays.asList("public_profile", "user_friends");
			LoginManager manager = LoginManager.getInstance();
			manager.logInWithReadPermissions(appActivity, permissionNeeds);
		}
	}

	public void onLogout() {
		// Clears the current token, which the tracker sees as a change to null.
		LoginManager.getInstance().logOut();
	}

	public void launchMarket() {
		if (!Common.isNetworkConnected()) {
			JniService.showToast("No internet connection!");
			return;
		}
		// No native callback is sent on any path here; only the toasts report problems.
		if (targetUrl == null) {
			targetUrl = Uri.parse("https://business.facebook.com/Example-Page-1000000000000000");
		}

		Intent facebookIntent = new Intent(Intent.ACTION_VIEW, targetUrl);

		try {
			appActivity.startActivity(facebookIntent);
		} catch (ActivityNotFoundException e) {
			JniService.showToast(" unable to find app");
		}
	}

	public String getFaceBookId() {
		// The replacement is stored, so once no id is set, later calls keep returning "null" until
		// a login overwrites it.
		if (faceBookId == "") {
			faceBookId = "null";
		}
		return faceBookId;
	}

	/**
	 * Sends the "me" and friends requests in one batch with the current token. Only the friends
	 * array is used, passed to sendFriendIdsData; the "me" response and batch completion are
	 * ignored.
	 */
	public void onFbFriendIds() {

		GraphRequest.GraphJSONObjectCallback objectCallback = new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject jsonObject, GraphResponse response) {
			}
		};
		GraphRequest.GraphJSONArrayCallback arrayCallback = new GraphRequest.GraphJSONArrayCallback() {
			@Override
			public void onCompleted(JSONArray jsonArray, GraphResponse response) {
				ShareService.this.sendFriendIdsData(jsonArray);
			}
		};

		// GraphRequestBatch 跟fq批量发送请求类
		// GraphRequest 是facebook 封装的一个发送请求的类，我们一般只需要关注newMeRequest和newMyFriendsRequest这两个方法就可以了
		GraphRequestBatch graphRequestBatch = new GraphRequestBatch(GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), objectCallback), GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), arrayCallback) );

		// 添加批处理完成回调函数,完成后的回调函数
		graphRequestBatch.addCallback(new GraphRequestBatch.Callback() {
			@Override
			public void onBatchCompleted(GraphRequestBatch graphRequestBatch) {

			}
		});
		// 执行批处理动作
		graphRequestBatch.executeAsync();
	}

	/**
	 * Joins the id fields with commas, e.g. [{"id":"7"},{"id":"9"}] gives "7,9". A null array
	 * returns without notifying native code, and an empty one sends "". After a JSONException, the
	 * ids read so far are still sent.
	 */
	private void sendFriendIdsData(JSONArray jsonArray) {
		if (jsonArray == null) {
			return;
		}

		final StringBuffer sb = new StringBuffer();
		try {
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String id = jsonArray.getJSONObject(i).getString("id");
					if (i > 0) {
						sb.append(","); // add separator sign
					}

					sb.append(id);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		appActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				PushJniService.sendFbFriendsData(sb.toString());
			}
		});
	}

	/**
	 * Arrays.asList(ids) makes a one-element list, so the ids string is passed as a single
	 * suggestion exactly as given.
	 */
	public void shareToFriend(final String ids, final String title, String message) {

		// Suggest the given friend in the game request dialog
		GameRequestContent content = new GameRequestContent.Builder()   
				.setTitle(title)
				.setMessage(message)
				.setSuggestions(Arrays.asList(ids)).build(); 

		GameRequestDialog.show(appActivity, content);
	}

	public void onDestroy() {
		// The null checks let this run safely even if init never created the trackers.
		if (accessTokenTracker != null)
			accessTokenTracker.stopTracking();
		if (profileTracker != null)
			profileTracker.stopTracking();
	}

	/************************************** 使用图片 ********************************************/
	public Bitmap GetImageInputStream(String imageurl) {
		URL url;
		HttpURLConnection connection = null;
		Bitmap bitmap = null;
		// Any exception, such as a bad URL, an I/O error or a timeout, is caught and yields null,
		// as does a stream that cannot be decoded.
		try {
			url = new URL(imageurl);
			connection = (HttpURLConnection) url.openConnection();
			// 60000 ms is a 60 second limit on connecting only; reading the body has no timeout
			// set here.
			connection.setConnectTimeout(60000);
			connection.setDoInput(true);
			// 不使用缓存
			connection.setUseCaches(false);
			InputStream is = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	/**
	 * params[0] is the image URL. The background work downloads it and saves it under the app's
	 * files directory; onPostExecute adds nothing beyond the superclass.
	 */
	class Task extends AsyncTask<String, Integer, Void> {

		@Override
		protected Void doInBackground(String... params) {
			bitmap = GetImageInputStream(params[0]);
			SavaImage(bitmap, appActivity.getFilesDir() + "");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

	}

	public void SavaImage(Bitmap bitmap, String path) {
		// A failed download leaves the saved image as it was.
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		if (!file.exists()) {
			// mkdir creates only the last directory level, so a missing parent makes the write
			// below fail and be caught.
			file.mkdir();
		}
		try {
			// Always writes to userImage.png in the given directory, overwriting any earlier file.
			// For PNG the quality value 100 is ignored by compress.
			FileOutputStream fos = new FileOutputStream(path + "/userImage.png");

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void toShare(String mTitle, String mContent, String mUrl) {
		// Sends only the URL as text through a system chooser; the title and content are unused,
		// and the subject is fixed to "test".
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "test");
		intent.putExtra(Intent.EXTRA_TEXT, mUrl);
		intent.putExtra(Intent.EXTRA_STREAM, mUrl);

		Intent it = Intent.createChooser(intent, "Share");
		appActivity.startActivity(it);
	}

	public void shareText(String mTitle, String mContent, String mUrl) {
		// Sends the content as text and the URL as a stream extra through a system chooser.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "test");
		intent.putExtra(Intent.EXTRA_TEXT, mContent);
		intent.putExtra(Intent.EXTRA_STREAM, mUrl);

		Intent it = Intent.createChooser(intent, "Share");
		appActivity.startActivity(it);

		// Native code receives shareFail right after the chooser opens, whatever the user then
		// does.
		appActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				PushJniService.shareFail();
			}
		});
	}

	public void shareWhatsapp(String title , String content , String url) {
		// The intent is limited to one package; if that app is missing, startActivity throws
		// ActivityNotFoundException and only a toast is shown, with no native callback.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.setPackage("com.whatsapp");
		// Only url is sent; title and content are not used.
		sendIntent.putExtra(Intent.EXTRA_TEXT, url);
		try {
			appActivity.startActivity(sendIntent);
		} catch (ActivityNotFoundException e) {
			JniService.showToast(" unable to find app");
		}

	}

}
