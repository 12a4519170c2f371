package com.dorravo.newcenter.bean;

import com.dorravo.base.BaseResponse;

/**
 * 广告浏览、点击上报结果
 */
public class ViewAdverBean extends BaseResponse {
}
