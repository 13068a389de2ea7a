/*
 * Models one page of comments: a total count and a list of top-level records, each with author
 * details, text, a star count and flag, and its own list of replies. Records and replies each
 * allow starnum and isStar to be changed in place, while every other value is read-only.
 */
package com.pelvolor.bean;

import java.util.List;

public class CommentListEntity {

    /**
     * records : [{"headImg":"http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg","nickname":"王某","commentid":19,"createdate":"48分钟前","content":"呕吐是吗 没","isAuth":1,"startnum":20,"childCommentList":[{"headImg":"http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg","nickname":"王某1","content":"回复内容","createdate":"1天前","isAuth":1,"targetId":18,"targetName":"回复我"}]}]
     * total : 1
     */

    private int total;
    /**
     * Stays null if never set, so check before iterating.
     */
    private List<records> records;

    public int getTotal() {
        return total;
    }

    public List<records> getRecords() {
        // Returns the field itself, not a copy, so changes made through the returned list change
        // this entity.
        return records;
    }

    /**
     * Non-static inner class: each record needs an enclosing CommentListEntity, and each reply
     * needs an enclosing record.
     */
    public class records {
        /**
         * headImg : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
         * nickname : 王某
         * commentid : 19
         * createdate : 48分钟前
         * content : 呕吐是吗 没
         * isAuth : 1
         * startnum : 20
         * childCommentList : [{"headImg":"http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg","nickname":"王某1","content":"回复内容","createdate":"1天前","isAuth":1,"targetId":18,"targetName":"回复我"}]
         */

        private String headImg;
        private String nickname;
        private int commentid;
        private String createdate;
        private String content;
        private int isAuth;
        private int starnum;
        private int isStar;
        /**
         * Replies to this comment; null when none were set.
         */
        private List<childCommentList> childCommentList;

        //点赞发布文章的用户id
        private int createUserId;

        /**
         * Only isStar and starnum have setters, and neither changes the other, so switching isStar
         * from 0 to 1 leaves starnum at, say, 20 until setStarnum(21) is also called.
         */
        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public void setStarnum(int starnum) {
            this.starnum = starnum;
        }

        public int getStarnum() {
            return starnum;
        }

        public int getIsStar() {
            return isStar;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public int getCommentid() {
            return commentid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getContent() {
            return content;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public List<childCommentList> getChildCommentList() {
            return childCommentList;
        }

        /**
         * Reply entry with the same like fields as a record, plus childId, parentid, targetId,
         * targetName and from_userid, all read-only.
         */
        public class childCommentList {
            /**
             * headImg : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
             * nickname : 王某1
             * content : 回复内容
             * createdate : 1天前
             * isAuth : 1
             * targetId : 18
             * targetName : 回复我
             */

            private int childId;
            private String headImg;
            private String nickname;
            private String content;
            private String createdate;
            private int isAuth;
            private int targetId;
            private int parentid;
            private int starnum;
            private int isStar;
            private String targetName;

            //回复的用户id
            private int from_userid;

            /**
             * As in the outer record, starnum and isStar are set separately and nothing here keeps
             * them in step.
             */
            public void setStarnum(int starnum) {
                this.starnum = starnum;
            }

            public void setIsStar(int isStar) {
                this.isStar = isStar;
            }

            public int getIsStar() {
                return isStar;
            }

            public int getStarnum() {
                return starnum;
            }

            public int getFrom_userid() {
                return from_userid;
            }

            public int getChildId() {
                return childId;
            }

            public int getIsAuth() {
                return isAuth;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedate() {
                return createdate;
            }

            public int getParentid() {
                return parentid;
            }

            public int getTargetId() {
                return targetId;
            }

            public String getTargetName() {
                return targetName;
            }
        }
    }
}
