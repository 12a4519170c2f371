/*
 * Channel list response: the status comes from BaseResponse, and body holds one entry per channel.
 */
package com.dorravo.bean;

import com.dorravo.base.BaseResponse;

import java.util.List;

/**
 * 频道列表，首页在前
 */
public class ChannelBean extends BaseResponse {
    private List<BodyEntity> body;

    public List<BodyEntity> getBody() {
        return body;
    }

    public static class BodyEntity {
        /**
         * Sent to each pager page as new_channel_platedid.
         */
        private int plateId;
        /**
         * Used as the tab title and matched exactly against NewChannelPosition names.
         */
        private String name;
        /** 2 为外链频道 */
        private int plateType;
        private String outlink;

        public int getPlateId() {
            return plateId;
        }

        public String getName() {
            return name;
        }

        public int getPlateType() {
            return plateType;
        }

        public String getOutlink() {
            return outlink;
        }
    }
}
