package com.cytalin.unificationapilibrary.im.chat.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.chat.entity.UploadFileEntity;

/**
 * 文件上传返回：{fileId, fileName, fileSize}
 */
public class UploadFileResponse extends BaseResponse<UploadFileEntity, String> {
}
