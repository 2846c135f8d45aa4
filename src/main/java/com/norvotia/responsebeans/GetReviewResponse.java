/*
 * Maps a review list reply: status and userMessage sit at the top level, data wraps the list, and
 * each review nests the reviewed companion's name and avatar under escortId. Fields are filled by
 * matching their names to the JSON keys, so renaming one silently leaves it unset.
 */
package com.norvotia.responsebeans;

import java.util.List;

/**
 * Gson bean of the reviews left for a companion.
 */
public class GetReviewResponse {

    private int status;
    private String userMessage;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null, not empty, when the JSON has no reviews key.
         */
        private List<ReviewsBean> reviews;

        public List<ReviewsBean> getReviews() {
            return reviews;
        }

        /**
         * One review: its rating (1 to 5), comment and time (ISO 8601).
         */
        public static class ReviewsBean {
            private int rating;
            private String comment;
            private String createdAt;
            /**
             * Keys in this object other than userName and avatar are dropped when parsing.
             */
            private EscortIdBean escortId;

            public int getRating() {
                return rating;
            }

            public String getComment() {
                return comment;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public EscortIdBean getEscortId() {
                return escortId;
            }

            public static class EscortIdBean {
                private String userName;
                private String avatar;

                public String getUserName() {
                    return userName;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
