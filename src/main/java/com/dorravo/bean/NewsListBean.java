/*
 * News list response nested two levels deep: body holds data, a list of DataEntity items, one per
 * article. DataEntity is Serializable so a whole item can travel in an Intent or Bundle, as
 * NewsDetailActivity does with new_detail_share_bean.
 */
package com.dorravo.bean;

import com.dorravo.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表
 */
public class NewsListBean extends BaseResponse {
    private BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        /**
         * Null when the JSON reply has no data field, because Gson leaves missing fields unset.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * 单条资讯
         */
        public static class DataEntity implements Serializable {
            /**
             * Id placed in the detail and share URLs built by NewHelpUtils; for example, 12 gives
             * news/12.html.
             */
            private int contentId;
            /**
             * Chooses the title and screen in NewHelpUtils: 4 album (图集), 5 column, 10 video
             * (VideoActivity), 99 promotion, any other value a plain article. NewsDetailActivity
             * also shares type 4 as an album.
             */
            private int newType;
            private int showType;
            private int showPosition;
            private int secretStatus;
            private String title;
            private String subtitle;
            private String thumbPath;
            private String headerImgPath;
            private String jumpUrl;
            private String publicTime;
            private String videoPath;
            /**
             * Spelled vedioImg because Gson maps each field from the JSON key of the same name.
             */
            private String vedioImg;

            public int getContentId() {
                return contentId;
            }

            public int getNewType() {
                return newType;
            }

            public int getShowType() {
                return showType;
            }

            public int getShowPosition() {
                return showPosition;
            }

            public int getSecretStatus() {
                return secretStatus;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getThumbPath() {
                return thumbPath;
            }

            public String getHeaderImgPath() {
                return headerImgPath;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getPublicTime() {
                return publicTime;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public String getVedioImg() {
                return vedioImg;
            }
        }
    }
}
