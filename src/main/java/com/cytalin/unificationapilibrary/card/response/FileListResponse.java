package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;

import java.util.List;

/**
 * 附件列表
 */
public class FileListResponse extends BaseResponse<List<FileEntity>, String> {
}
