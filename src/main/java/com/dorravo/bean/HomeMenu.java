/*
 * Home menu response: each entry has a label, a link and an outlinkType that tells how the link is
 * used.
 */
package com.dorravo.bean;

import com.dorravo.base.BaseResponse;

import java.util.List;

/**
 * 首页菜单
 */
public class HomeMenu extends BaseResponse {
    private List<BodyEntity> body;

    public List<BodyEntity> getBody() {
        return body;
    }

    public static class BodyEntity {
        /**
         * Shown as the row text by HomeMenuAdapter.
         */
        private String name;
        private String outlink;
        /** 0 内部链接，1 资讯频道 */
        private int outlinkType;

        public String getName() {
            return name;
        }

        public String getOutlink() {
            return outlink;
        }

        public int getOutlinkType() {
            return outlinkType;
        }
    }
}
