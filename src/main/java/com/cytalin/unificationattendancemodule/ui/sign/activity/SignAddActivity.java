/*
 * Collects and submits one sign-in. The server time and the location name, address and coordinates
 * arrive as intent extras from SignActivity; the user adds a remark and photos. A photo picked for
 * request 1111 is uploaded compressed, and each valid upload adds its file id to the image view.
 * createSign joins those ids and posts everything as JSON to the business gateway. On success it
 * sets RESULT_OK and finishes, which SignActivity takes as its cue to reload.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.config.AttendanceHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.customview.showImg.entity.UploadFile;
import com.cytalin.unificationmanagement.library.customview.showImg.view.AddImgShowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * description：签到页面
 */
public class SignAddActivity extends CommonActivity implements View.OnClickListener {
    private TextView locationText;
    private EditText edit_view;
    /**
     * Server time string from the caller; it is used for the photo watermark and the HH:mm label.
     */
    private String systemDate;
    /**
     * locationX holds the latitude and locationY the longitude, as strings.
     */
    private String locationName, locationX, locationY, locationAddr;
    private AddImgShowView addimage;
    private UniversalLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sign);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("签到", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon,new ClickProxy(1000L,this, null));
        Intent intent = getIntent();
        systemDate = intent.getStringExtra("systemDate");
        locationName = intent.getStringExtra("locationName");
        locationX = intent.getStringExtra("locationX");
        locationY = intent.getStringExtra("locationY");
        locationAddr = intent.getStringExtra("locationAddr");
        initView();
        logic();
    }

    private void logic() {
        locationText.setText(locationName);
    }

    private void initView() {
        TextView time = (TextView) findViewById(R.id.time);
        locationText = (TextView) findViewById(R.id.locationName);
        findViewById(R.id.text_save).setOnClickListener(new ClickProxy(1000L,this, null));
        addimage.setWaterCamera(true);
        // The watermark uses systemDate and locationName, so onCreate must read the extras before
        // calling initView.
        addimage.setWaterCameraInfo(systemDate, locationName);
        time.setText(CalendarUtil.StringFormat(systemDate, "HH:mm"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_icon) {
            finish();
        } else if (id == R.id.text_save) {
            createSign();
        }
    }

    private void createSign() {
        // The loading state stays up until the request callback hides it.
        loadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> headers = AttendanceApplication.getAppImp().getHeader();
        // LinkedMap keeps the keys in the order they are put.
        Map<String, String> params = new LinkedMap();
        String edit = edit_view.getText().toString();
        params.put("locationName", locationName);
        params.put("locationAddr", locationAddr);
        // The server field names are locationLat and locationLon; they take the X and Y extras
        // respectively.
        params.put("locationLat", locationX);
        params.put("locationLon", locationY);
        params.put("remarks", edit);
        List<UploadFile> alldata = addimage.getAllData();
        String fileIds ="";
        // Ids are joined with commas and no trailing comma: for ids a, b, c, i=0 gives "a,", i=1
        // gives "a,b,", and i=2 gives "a,b,c". A null or empty list sends "".
        if (alldata!=null) {
            int size = alldata.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    fileIds = fileIds + alldata.get(i).fileId;
                } else {
                    fileIds = fileIds+alldata.get(i).fileId + ",";
                }
            }
        }
        params.put("fileIds", fileIds);

        JSONObject jsonObject = new JSONObject(params);
        AttendanceRequestApi.createAttendanceSign(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, headers, jsonObject, new RequestListener<BaseResponse>() {

            @Override
            public void requestCallBack(BaseResponse response) {
                // The loading view is hidden whatever the outcome, before the response is
                // examined.
                loadingView.postLoadState(UniversalLoadingView.State.GONE);
                signAddListSuccess(response);

            }
        });
    }


    /**
     * Only a valid response closes the page. An invalid one shows the server's message, and a null
     * one shows a generic failure, both leaving the form open for another try.
     */
    private void signAddListSuccess(BaseResponse response) {
        if (response != null) {
            if (response.isVaild()) {
                ToastUtil.showToast(this, "签到成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(this, response.getMessage());
            }
        } else {
            ToastUtil.showToast(this, "数据获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of RESULT_OK.
        if (resultCode == -1) {
            if (requestCode == 1111) {
                ArrayList<String> images = new ArrayList<>();
                // Only the first returned image path is uploaded.
                images = data.getStringArrayListExtra("data");
                String imgUrl=images.get(0);
                uploadFile(imgUrl,true);
            }
        }
    }
    /**
     * Posts the file under the form field "file" to the gateway's upload path while a blocking
     * dialog is shown; both callbacks close the dialog. When the reply is valid and isCompress is
     * true, an UploadFile is built from its name, a display URL derived from the file id, and the
     * id itself. That id is what createSign later sends. Invalid replies add nothing.
     */
    private void uploadFile(String imgUrl,boolean isCompress){
        Map<String, String> headers = AttendanceApplication.getAppImp().getHeader();
        UIHelper.showDialogForLoading(this, null, false);
        new UpLoadFileCommonTask(this, user.getBusinessGatewayUrl() + AttendanceHttpConfig.ATTENDANCE_UPLOAD_FILE, headers, null, null, "file", imgUrl,isCompress) {

            @Override
            public void onSuccess(String jsonStr) {
                UIHelper.hideDialogForLoading();
                UploadFileResponse response = new Gson().fromJson(jsonStr, UploadFileResponse.class);
                if (response != null && response.isVaild()) {
                    if(isCompress) {
                        UploadFile uploadFile = new UploadFile(response.getData().getFileName(), AttendanceRequestApi.getAttendShowImg(user.getBusinessGatewayUrl(), response.getData().getFileId()), response.getData().getFileId());
                        addimage.addData(uploadFile);
                    }
                }
            }
            @Override
            public void onError() {
                UIHelper.hideDialogForLoading();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
