/*
 * Runs a camera scanning screen: the camera opens once the preview surface exists, a
 * CaptureActivityHandler drives decoding, and the decoded text arrives in handleDecode.
 * handleDecode picks the next screen from three things: whether the text is a JSON object, a URL
 * or anything else; the targetViewType extra; and the resultUiType extra. Some JSON codes first go
 * through two chained network requests, a domain lookup and then a business lookup, before a web
 * page opens. An image picked from the album is stored in localPath and decoded on a background
 * thread in the next onResume. Pinch gestures change camera zoom, a single-finger release requests
 * autofocus, and the flashlight state is kept in flag.
 */
package com.cytalin.commonunification.zbar.client;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.easypermission.EasyPermission;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.zbar.camera.CameraManager;
import com.cytalin.commonunification.zbar.decode.CaptureActivityHandler;
import com.cytalin.commonunification.zbar.decode.DecodeImageCallback;
import com.cytalin.commonunification.zbar.decode.DecodeImageThread;
import com.cytalin.commonunification.zbar.view.ViewfinderView;
import com.cytalin.instantmessage.base.base.BaseActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * This activity opens the camera and does the actual scanning. It draws a
 * viewfinder to help the user place the barcode correctly, and then opens the
 * matching page when a scan is successful.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener
{
	/**
	 * True while the flashlight is off; light() flips it, and onPause sets it back to true because
	 * it always turns the light off.
	 */
	private boolean								flag				= true;

	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose between
	 * opening the camera at once and waiting for the surface callback.
	 */
	private boolean								hasSurface			= false;

	/**
	 * Path of an album image, set in onActivityResult and read in the following onResume;
	 * handleDecode resets it to empty so the same image is not decoded again on a later resume.
	 */
	private String								localPath;

	/**
	 * Created by initCamera only after the camera driver opens, and set to null in onPause and
	 * onResume, so getHandler can return null between those points.
	 */
	private CaptureActivityHandler				handler;

	private String								targetViewType; // 目标页面类型(展示/非展示类型)

	private String								resultUiType; // 展示ui(dialog/h5)

	private ViewfinderView						viewfinderView;

	private ImageView							iv_flashlight;

	/**
	 * JSON text that Gson parses into MyBusinessEntity in the show_business branch; that entity's
	 * componentSkipMobile and componentSkipArgs must also be JSON object strings, or the routing
	 * ends in the catch block.
	 */
	private String								jsonData;

	/**
	 * Recomputed on every onResume from the ringer mode and read by initBeepSound and
	 * playBeepSoundAndVibrate.
	 */
	private boolean								playBeep;

	private boolean								vibrate;

	private MediaPlayer							mediaPlayer;

	private static final float					BEEP_VOLUME			= 0.20f;

	private static final long					VIBRATE_DURATION	= 200L;

	/**
	 * Distance between the first two pointers at the last zoom step; handleZoom compares the new
	 * spacing against it to decide the zoom direction.
	 */
	private float								mDist;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		// Keeps the display on while the preview is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.capture);

		setActionbarHeight(R.id.linear_actionbar_root);// 设置actionbar高度

		jsonData = getIntent().getStringExtra("jsonData");

		targetViewType = getIntent().getStringExtra("targetViewType");

		resultUiType = getIntent().getStringExtra("resultUiType");

		initView();
		// CameraManager must be initialised here, before onResume or surfaceCreated call
		// CameraManager.get().
		CameraManager.init(getApplication());
		iv_flashlight.setOnClickListener(new ClickProxy(1000L, this, null));

		hasSurface = false;

		// A screen-off broadcast finishes the activity; this registration is paired with the
		// unregisterReceiver call in onDestroy.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mScreenOffReceiver, mIntentFilter);
	}

	private void initView()
	{
		setActionBarTitle("扫一扫", R.id.title);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		iv_flashlight = ((ImageView) findViewById(R.id.iv_flashlight));
		setActionbarIcon(R.drawable.back, R.id.left_icon, this);
		setTextViewVisibily("相册", R.id.right_text, this);
	}

	private void initBeepSound()
	{
		// Builds the player only when sound is allowed and no player exists yet, so repeated
		// onResume calls reuse the prepared player.
		if (playBeep && mediaPlayer == null)
		{
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try
			{
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor is closed once setDataSource has been called; if any step throws
				// IOException, the descriptor is closed, the player released and mediaPlayer left
				// null, so playBeepSoundAndVibrate plays no sound.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			}
			catch (IOException e)
			{
				try
				{
					file.close();
				}
				catch (IOException ignored)
				{
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Opens the camera on the given surface and, only if that succeeds, creates the decode
	 * handler.
	 */
	private void initCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			CameraManager.get().openDriver(surfaceHolder);
		}
		catch (IOException | RuntimeException ioe)
		{
			// When opening the camera throws, no handler is created, so no decoding starts for
			// this resume.
			return;
		}
		// Keeps an existing handler instead of creating a second one.
		if (handler == null)
		{
			handler = new CaptureActivityHandler(this);
		}
	}

	private void playBeepSoundAndVibrate()
	{
		if (playBeep && mediaPlayer != null)
		{
			mediaPlayer.start();
		}
		if (vibrate)
		{
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for VIBRATE_DURATION, which is 200 ms.
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	public Handler getHandler()
	{
		return handler;
	}

	public void drawViewfinder()
	{
		viewfinderView.drawViewfinder();

	}

	/**
	 * A valid barcode has been found, so give an indication of success and open
	 * the page that matches the result.
	 * 
	 * @param resultStr
	 *            The contents of the barcode.
	 */
	public void handleDecode(String resultStr)
	{
		LogUtils.paintE(true, "resultStr=" + resultStr, this);

		// Cleared first so a result from an album image is not decoded again on the next onResume.
		localPath = "";

		playBeepSoundAndVibrate();

		try
		{
			// 如果是json字符串
			if (new JsonValidator().isJsonObject(resultStr))
			{
				JSONObject codeJson = new JSONObject(resultStr);

				// 目标渲染界面类型是 展示类型
				if ("show_business".equals(targetViewType))
				{
					String type = codeJson.optString("t");
					// Any exception from here on, such as a null entity or skip settings that are
					// not JSON objects, goes to the catch block, which opens CaptureResultActivity
					// with the raw text.
					MyBusinessEntity businessEntity = new Gson().fromJson(jsonData, MyBusinessEntity.class);

					String componentSkipMobile = businessEntity.getComponentSkipMobile();
					String componentSkipArgs = businessEntity.getComponentSkipArgs();

					JSONObject skipMobileJson = new JSONObject(componentSkipMobile); // 组件跳转设置
					JSONObject componentArgs = new JSONObject(componentSkipArgs); // 组件业务参数设置

					if ("1".equals(type))
					{
						// loadType 标识(0=底部tab页;1=用H5重构的业务板块页面;2=原生页面)

						String loadType = skipMobileJson.optString("loadType");// 根据该业务组件加载方式判断是跳h5还是原生页面
						if ("1".equals(loadType))
						{
							// 判断通讯类业务组件：
							// appendParams 是否拼接业务参数
							// showNativeActionbar 是否是原生头部
							// showDialogFlag 是否是dialog模式显示
							// url 根据跳转地址跳转

							if ("1".equals(resultUiType)) // 展示类型
							{
								Intent intent = StartActivityTools.getActivityIntent(this, "MyWebViewDialogActivity");

								intent.putExtra("showDialogFlag", true);

								AppEntity appEntity = new AppEntity();
								appEntity.setApplicationName(businessEntity.getComponentName());
								appEntity.setApplicationIcon(businessEntity.getComponentIcon());

								intent.putExtra("appEntity", appEntity);

								intent.putExtra("showNativeActionbar", "0");

								LinkedMap appendParam = new LinkedMap();
								appendParam.put("identityId", codeJson.optString("identityId"));

								intent.putExtra("appendParam", appendParam);
								intent.putExtra("appendParams", true); // 拼接参数

								// A non-blank local page from H5ViewUtils is used in preference to
								// loadPath; getString throws when loadPath is absent, which also
								// leads to the catch block.
								String localUrl = H5ViewUtils.getH5LocalUrl(skipMobileJson.optString("h5LocalKey"), skipMobileJson.optString("h5LocalUrl"));

								if (StringUtils.isBlank(localUrl))
								{
									intent.putExtra("url", skipMobileJson.getString("loadPath")); // url地址
								}
								else
								{
									intent.putExtra("url", localUrl); // 本地地址
								}

								this.startActivity(intent);
							}
							else
							{
								Intent intent = StartActivityTools.getActivityIntent(this, "MyWebViewActivity");

								AppEntity appEntity = new AppEntity();
								appEntity.setApplicationName(businessEntity.getComponentName());
								appEntity.setApplicationIcon(businessEntity.getComponentIcon());

								intent.putExtra("appEntity", appEntity);

								intent.putExtra("showNativeActionbar", "0");

								LinkedMap appendParam = new LinkedMap();
								appendParam.put("identityId", codeJson.optString("identityId"));

								intent.putExtra("appendParam", appendParam);
								intent.putExtra("appendParams", true); // 拼接参数

								String localUrl = H5ViewUtils.getH5LocalUrl(skipMobileJson.optString("h5LocalKey"), skipMobileJson.optString("h5LocalUrl"));

								if (StringUtils.isBlank(localUrl))
								{
									intent.putExtra("url", skipMobileJson.getString("loadPath")); // url地址
								}
								else
								{
									intent.putExtra("url", localUrl); // 本地地址
								}

								this.startActivity(intent);
								this.finish();
							}
						}
						else if ("2".equals(loadType))
						{
							// 判断工作类业务组件：

							// 如果是 loadType = "0" 底部tab页 loadType="1" UI重构的业务
							if ("5".equals(skipMobileJson.optString("loadPath")))
							{
								// 考勤管理
								StartActivityTools.startActivity(this, "KaoQinHostActivity");
								this.finish();

							}
							else
							{
								if ("0".equals(skipMobileJson.optString("loadPath"))) // 看板
								{
									Intent boardMainActivity = StartActivityTools.getActivityIntent(this, "BoardMainActivity");
									boardMainActivity.putExtra("actionBarStyle", "1");
									startActivity(boardMainActivity);
									this.finish();
								}
								else
								{
									// addressBook: 组织通讯录

									if ("addressBook".equals(skipMobileJson.optString("loadPath")))
									{
										// The address book screen needs the addressApi argument;
										// when it is blank, the raw text is shown in
										// CaptureResultActivity instead.
										String api_url = componentArgs.optString("addressApi");
										if (StringUtils.isBlank(api_url))
										{
											Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");

											intent.putExtra("codeStr", resultStr);

											this.startActivity(intent);
											this.finish();
										}
										else
										{
											Intent intent = StartActivityTools.getActivityIntent(this, "ShequContactListActivity");
											intent.putExtra("api_url", api_url);
											this.startActivity(intent);
											this.finish();
										}
									}
									else
									{
										Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");

										intent.putExtra("codeStr", resultStr);

										this.startActivity(intent);
										this.finish();
									}
								}

							}

						}
						else
						{
							Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");

							intent.putExtra("codeStr", resultStr);

							this.startActivity(intent);
							this.finish();
						}
					}
					else
					{
						// In show_business mode only t values "1" and "11" are routed; type "11"
						// opens the web page with businessId appended instead of identityId.
						if ("11".equals(type))
						{
							Intent intent = StartActivityTools.getActivityIntent(this, "MyWebViewActivity");

							AppEntity appEntity = new AppEntity();
							appEntity.setApplicationName(businessEntity.getComponentName());
							appEntity.setApplicationIcon(businessEntity.getComponentIcon());

							intent.putExtra("appEntity", appEntity);

							intent.putExtra("showNativeActionbar", "0");

							LinkedMap appendParam = new LinkedMap();
							appendParam.put("businessId", codeJson.optString("businessId"));

							intent.putExtra("appendParam", appendParam);
							intent.putExtra("appendParams", true); // 拼接参数

							String localUrl = H5ViewUtils.getH5LocalUrl(skipMobileJson.optString("h5LocalKey"), skipMobileJson.optString("h5LocalUrl"));

							if (StringUtils.isBlank(localUrl))
							{
								intent.putExtra("url", skipMobileJson.getString("loadPath")); // url地址
							}
							else
							{
								intent.putExtra("url", localUrl); // 本地地址
							}

							this.startActivity(intent);
							this.finish();
						}
						else
						{
							// Any other type only shows a toast and does not finish, so the user
							// stays on the scanner.
							ToastUtil.showToast(this, "请扫描正确的二维码");
						}
					}

				}
				else if ("common_business".equals(targetViewType)) // 非展示类型
				{
					// 根据t判断是哪种类型的
					String type = codeJson.optString("t");

					// Types "10" and "11" both start the asynchronous domain lookup; the activity
					// stays open until the network callback decides what to open.
					if ("10".equals(type))
					{
						getDomainInfo(codeJson);
					}
					else
					{
						if ("1".equals(type))
						{
							// Type "1" opens a user profile using the userId and identityId fields
							// of the scanned JSON.
							Intent intent = StartActivityTools.getActivityIntent(this, "UserProfileByQRCodeActivity");
							intent.putExtra("userId", codeJson.optString("userId"));
							intent.putExtra("identityId", codeJson.optString("identityId"));
							this.startActivity(intent);
							this.finish();
						}
						else
						{
							if ("11".equals(type))
							{
								getDomainInfo(codeJson);
							}
							else
							{
								Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");

								intent.putExtra("codeStr", resultStr);

								this.startActivity(intent);
								this.finish();
							}
						}

					}

				}
				else
				{
					// Any other targetViewType value, including null, shows the raw text.
					Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");

					intent.putExtra("codeStr", resultStr);

					this.startActivity(intent);
					this.finish();
				}

			}
			else
			{
				// 如果是正常的 url类型跳转H5
				if (StringUtils.isValidUrl(resultStr))
				{
					Intent intent = StartActivityTools.getActivityIntent(this, "MyWebViewActivity");
					intent.putExtra("url", resultStr);
					intent.putExtra("showNativeActionbar", "1");
					intent.putExtra("tokenFlag", "1");
					intent.putExtra("setNativeTitle", true);
					this.startActivity(intent);
					this.finish();

				}
				else
				{
					Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");

					intent.putExtra("codeStr", resultStr);

					this.startActivity(intent);
					this.finish();
				}
			}
		}
		catch (Exception e)
		{
			// Any exception during routing is logged, and the raw text is then shown in
			// CaptureResultActivity.
			LogUtils.paintE(true, "error=" + e.getMessage(), this);

			Intent intent = StartActivityTools.getActivityIntent(this, "CaptureResultActivity");
			intent.putExtra("codeStr", resultStr);
			this.startActivity(intent);
			this.finish();

		}

	}

	/**
	 * First network step: the code's businessDomainId is sent as domainId, and on a valid response
	 * the returned gateway URL is passed on to getBussinessInfoByDomain. An invalid or null
	 * response, or null data, ends the flow without any message.
	 */
	private void getDomainInfo(final JSONObject codeJson)
	{
		Map<String, String> header = CommonApplication.getAppImp().getHeader();
		Map params = new LinkedMap();
		params.put("domainId", codeJson.optString("businessDomainId"));

		RegisterRequestApi.getBusinessDomainInfo(header, params, new RequestListener<BaseResponse<Map<String, String>, String>>()
		{

			@Override
			public void requestCallBack(BaseResponse<Map<String, String>, String> httpResponse)
			{
				if (httpResponse != null && httpResponse.isVaild())
				{
					Map<String, String> responseMap = httpResponse.getData();
					if (responseMap != null)
					{
						String domainGatewayUrl = responseMap.get("domainGatewayUrl"); // 域名地址
						// The base URL is the gateway URL with "/basic" appended, so a gateway of
						// X gives X/basic; the whole scanned JSON and its linkResourceCode become
						// the request body.
						getBussinessInfoByDomain(domainGatewayUrl + "/basic", codeJson.toString(), codeJson.optString("linkResourceCode"));

					}

				}

			}
		});
	}

	// 通过企业域名地址获取业务
	private void getBussinessInfoByDomain(final String baseUrl, String difCodeStr, String targetResource)
	{
		Map<String, String> header = CommonApplication.getAppImp().getHeader();

		Map paramsMap = new LinkedMap();
		try
		{
			// Both values are sent only when neither is blank; otherwise the request body is an
			// empty JSON object.
			if (!StringUtils.isBlank(difCodeStr) && !StringUtils.isBlank(targetResource))
			{
				paramsMap.put("businessVariablesJson", difCodeStr);
				paramsMap.put("linkResourceCode", targetResource);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		JSONObject obj = new JSONObject(paramsMap);
		// The anonymous ConfigServer returns baseUrl as the server URL, so this request goes to
		// the domain gateway.
		CardRequestApi.getBussinessInfo(new ConfigServer()
		{
			@Override
			public String getServerUrl()
			{
				return baseUrl;

			}
		}, header, obj, new RequestListener<BaseResponse<Map<String, String>, String>>()
		{
			@Override
			public void requestCallBack(BaseResponse<Map<String, String>, String> httpResponse)
			{
				if (httpResponse != null && httpResponse.isVaild())
				{
					Map<String, String> responseMap = httpResponse.getData();
					if (responseMap != null)
					{
						Intent intent = StartActivityTools.getActivityIntent(CaptureActivity.this, "MyWebViewActivity");
						intent.putExtra("showNativeActionbar", "0");

						String url;

						// A non-blank local page is used in preference to h5Url; when both are
						// blank, or the data is null, a toast is shown and the scanner stays open.
						String localUrl = H5ViewUtils.getH5LocalUrl(responseMap.get("h5LocalKey"), responseMap.get("h5LocalUrl"));

						if (StringUtils.isBlank(localUrl))
						{
							url = responseMap.get("h5Url");
						}
						else
						{
							url = localUrl;
						}

						if (StringUtils.isBlank(url))
						{
							ToastUtil.showToast(CaptureActivity.this, "暂未开放,请到web端查看");
						}
						else
						{
							intent.putExtra("url", url);
							CaptureActivity.this.startActivity(intent);
							CaptureActivity.this.finish();
						}

					}
					else
					{
						ToastUtil.showToast(CaptureActivity.this, "暂未开放,请到web端查看");
					}

				}

			}
		});
	}

	/**
	 * Toggles the flashlight and swaps the icon to match the new state held in flag.
	 */
	public void light()
	{
		if (flag)
		{
			CameraManager.get().openLight();
			flag = false;
			iv_flashlight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light_hover));
		}
		else
		{
			CameraManager.get().offLight();
			flag = true;
			iv_flashlight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));

		}
	}

	@Override
	protected void onPause()
	{
		// The decode handler is stopped and cleared before the flashlight is turned off and the
		// camera driver is closed.
		if (handler != null)
		{
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().offLight();
		flag = true;
		// The icon and flag are reset along with the light, so the next light() call turns it on
		// again.
		iv_flashlight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));
		CameraManager.get().closeDriver();
		// When no surface exists, the callback added in onResume is removed so it is not
		// registered twice after the next resume.
		if (!hasSurface)
		{
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Cleared so that initCamera builds a fresh handler for this resume.
		handler = null;

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface)
		{
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		}
		else
		{
			// Install the callback and wait for surfaceCreated() to init the
			// camera.

			surfaceHolder.addCallback(this);
			// Push-buffer type is set for the camera preview surface.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// 判断是否允许震动、和声音
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Sound is turned off whenever the ringer is in silent or vibrate mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			playBeep = false;
		}
		initBeepSound();
		// Vibration is enabled on every resume, regardless of ringer mode.
		vibrate = true;

		// A picked album image is decoded on a new thread, and its callbacks pass their text to
		// handleDecode.
		if (!StringUtils.isBlank(localPath))
		{
			new Thread(new DecodeImageThread(localPath, new DecodeImageCallback()
			{

				@Override
				public void decodeSucceed(Result result)
				{

					handleDecode(result.getText());
				}

				@Override
				public void decodeFail(int type, String reason)
				{

					handleDecode(reason);
				}
			})).start();

		}
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the registerReceiver call in onCreate; the beep player is also released here.
		unregisterReceiver(mScreenOffReceiver);
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Finishes the scanner as soon as the screen turns off.
	 */
	private class ScreenOffReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			CaptureActivity.this.finish();
		}

	}

	private ScreenOffReceiver	mScreenOffReceiver	= new ScreenOffReceiver();

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener	beepListener	= new MediaPlayer.OnCompletionListener()
														{
															@Override
															public void onCompletion(MediaPlayer mediaPlayer)
															{
																mediaPlayer.seekTo(0);
															}
														};

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// Guards against a repeat callback, so initCamera runs only once per created surface.
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
		// surface that no longer exists.
		hasSurface = false;
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches by view id: flashlight toggles the light, the left icon closes the screen,
		// and the right text opens the album.
		int id = v.getId();
		if (id == R.id.iv_flashlight)
		{
			light();
		}
		else if (id == R.id.left_icon)
		{
			finish();
		}
		else if (id == R.id.right_text)
		{
			takePicture();
		}
	}

	private void takePicture()
	{
		// Only checks the permission; when it is missing, a hint dialog is shown and no picker
		// opens.
		if (EasyPermission.isPermissionGrant(CaptureActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
		{
			Intent intent = StartActivityTools.getActivityIntent(this, "ImagePickerActivity");
			intent.putExtra("singleSelect", true);
			// The request code must match the value checked in onActivityResult, or the selected
			// path is never stored.
			startActivityForResult(intent, 1012);
		}
		else
		{
			new HintDialog(this, "请设置应用访问您的相册", false).tipShow();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{
			if (requestCode == 1012)
			{
				if (data != null)
				{
					ArrayList<String> selectedFileList = new ArrayList<>();

					selectedFileList = data.getStringArrayListExtra("data");
					// Only the first selected path is kept, which matches the singleSelect extra;
					// the decode itself happens in the following onResume.
					localPath = selectedFileList.get(0);

				}
			}
		}
	}

	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Two or more pointers control zoom: ACTION_POINTER_DOWN records the baseline spacing, and
		// ACTION_MOVE zooms when supported after cancelling autofocus. A single pointer triggers
		// focus on ACTION_UP. The event is always consumed.
		int action = event.getActionMasked();
		int pointerCount = event.getPointerCount();
		if (pointerCount > 1)
		{
			if (action == MotionEvent.ACTION_POINTER_DOWN)
			{
				// 开始
				mDist = getFingerSpacing(event);
			}
			else
			{
				if (action == MotionEvent.ACTION_MOVE && CameraManager.get().isZoomSupported())
				{
					// 每次移动
					CameraManager.get().cancelAutoFocus();
					handleZoom(event);
				}
			}
		}
		else
		{
			if (action == MotionEvent.ACTION_UP)
			{
				// 单指
				handleFocus(event);
			}
		}

		return true;
	}

	/**
	 * Changes zoom by at most one step per move event, clamped to the range 0 to maxZoom. For
	 * example, with maxZoom 30 and zoom 30, spreading the fingers keeps 30, while pinching in
	 * gives 29.
	 */
	private void handleZoom(MotionEvent event)
	{
		Camera.Parameters parameters = CameraManager.get().getCarmerParameter();
		if (parameters != null)
		{
			int maxZoom = parameters.getMaxZoom();
			int curZoom = parameters.getZoom();
			float newDist = getFingerSpacing(event);
			if (newDist > mDist)
			{
				// 放大图片
				if (curZoom < maxZoom)
					curZoom++;
			}
			else if (newDist < mDist)
			{
				// 缩小图片
				if (curZoom > 0)
					curZoom--;
			}
			// The baseline is updated on every move, so each step compares against the previous
			// event rather than against the first touch.
			mDist = newDist;
			parameters.setZoom(curZoom);
			// 设置好后再设置给相机
			CameraManager.get().setParameter(parameters);
		}
	}

	/**
	 * Requests autofocus through the decode handler with R.id.auto_focus, but only when the camera
	 * parameters exist and FOCUS_MODE_AUTO is among the supported modes.
	 */
	public void handleFocus(MotionEvent event)
	{
		Camera.Parameters mParameters = CameraManager.get().getCarmerParameter();
		if (mParameters != null)
		{
			int pointerId = event.getPointerId(0);
			int pointerIndex = event.findPointerIndex(pointerId);
			float x = event.getX(pointerIndex);
			float y = event.getY(pointerIndex);

			// 获取相机支持的对焦模式
			List<String> InterfocusModes_supported = mParameters.getSupportedFocusModes();
			if (InterfocusModes_supported != null && InterfocusModes_supported.contains(Camera.Parameters.FOCUS_MODE_AUTO))
			{
				CameraManager.get().requestAutoFocus(handler, R.id.auto_focus);
			}
		}
	}

	/**
	 * 获取两指间的距离
	 */
	private float getFingerSpacing(MotionEvent event)
	{
		// Euclidean distance between pointers 0 and 1; for example, dx 30 and dy 40 give 50.
		// Callers only invoke it with at least two pointers present.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
