/*
 * Data holder for one building's comment summary (scores, vote counts, counters and its forum
 * comments), kept serializable; every field is a public String or array that stays null until
 * assigned.
 */
package com.ralsanex.microestate.newhouse.bean;

import java.io.Serializable;

/**
 * 楼盘评论的参数类
 */
public class BuildingCommentBean implements Serializable {
    private static final long serialVersionUID = -8187398296585797479L;
    public String hid;
    public String name;
    public String city;
    public String price_avg;
    public String opentime2;
    public String ejscore;      // 总点评得分
    public String pic_thumb;
    public String vote;         // 投票
    public String votecount;    // 0表示已经投票， 1表示可以投票
    public String advantage;    // 点评的 赞得数
    public String disadvantage; // 点评的 踩得数
    public String clicks;
    public String comments;
    public String forum_id;
    public BBSComment[] bbs_comments;

    /**
     * One forum comment entry; BuildingDetailBean and CommentsParentInfo reuse this type for their
     * comment lists.
     */
    public static class BBSComment implements Serializable {
        private static final long serialVersionUID = 5221198340304783497L;
        public String username;
        public String title;
        public String content;
        public String datetime;
    }
}
