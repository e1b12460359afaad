/*
 * Runs the message center screen. It shows the list held by MessageCenterUtil in a pull-to-refresh
 * list and merges in messages saved in an older serialized cache file. Pulling to refresh asks
 * MessageCenterUtil to fetch messages when the network is up. The util then calls onMessageChange,
 * which ends the refresh and redraws the list. Tapping a row marks its message read, sends
 * analytics and opens its link in WebViewAct or through an ACTION_VIEW intent. A long press offers
 * deleting one message or all of them. The change listener is registered in initViews and removed
 * in onDestroy.
 */
package com.ralsanex.microestate.personalcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.personalcenter.util.MessageCenterUtil;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.PushRefreshListView;

public class MessageCenterAct extends TitleActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, PushRefreshListView.OnRefreshListener, AdapterView.OnItemLongClickListener,
        MessageCenterUtil.OnMessageChangeListener {
    private PushRefreshListView mListView;
    /**
     * The list obtained from mMsgUtil.getMessage(). readCache adds entries to it, and
     * MessageAdapter reads it for every row.
     */
    private List<com.ralsanex.microestate.personalcenter.util.Message> mDatas;
    private MessageCenterUtil mMsgUtil;
    private static final String MESSAGE_CACHE_FILE = "message_cache.dat";
    private MessageAdapter mAdapter;
    private AlertDialog mDialog;
    /**
     * Index of the row last long-pressed, or -1 when none is pending. contextSeleted uses it and
     * resets it after a single delete.
     */
    private int mCurSelectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addView(getLayoutInflater().inflate(R.layout.personalcenter_activity_message_center, null));
        setTitle(getString(R.string.msg_center_title));
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        hideButton(btnRight2);
        hideButton(btnRight1);

        mMsgUtil = MessageCenterUtil.getInstance(this);
        // The listener is registered before mAdapter and mListView are assigned, so
        // onMessageChange null-checks both in case a callback arrives in between.
        mMsgUtil.addMessageChangeListener(this);
        mDatas = mMsgUtil.getMessage();
        readCache();
        mAdapter = new MessageAdapter(this.getApplicationContext());
        mListView = (PushRefreshListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mListView.setonRefreshListener(this);
        mListView.setDefaultRefreshView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(this);
        // Starts a refresh right away, which calls onRefreshing and requests fresh messages.
        mListView.doRefresh();
    }

    /**
     * Converts the old cache format, the nested Message class, into the util's Message type. Every
     * cached message is marked read. Each one goes in at index 0 unless mDatas already contains
     * it, so a cache of [A, B] ends up as [B, A, ...existing]. The file is deleted only after a
     * successful read, so the conversion runs at most once. If the stored object is missing or not
     * an ArrayList, nothing is added and the file is left in place.
     */
    private void readCache() {
        Object obj = Utils.readObject(this, MESSAGE_CACHE_FILE);
        ArrayList<Message> msgs = null;
        if (obj != null && obj instanceof ArrayList<?>) {
            msgs = (ArrayList<Message>) obj;
        }
        if (msgs != null) {
            for (Message msg : msgs) {
                com.ralsanex.microestate.personalcenter.util.Message newMsg = new com.ralsanex.microestate.personalcenter.util.Message();
                newMsg.id = msg.id;
                newMsg.image = msg.image;
                newMsg.link = msg.link;
                newMsg.message = msg.message;
                newMsg.time = msg.time;
                newMsg.title = msg.title;
                newMsg.tjdesc = msg.tjdesc;
                newMsg.type = msg.type;
                newMsg.isRead = true;
                if (!mDatas.contains(newMsg)) {
                    mDatas.add(0, newMsg);
                }
            }
            deleteFile(MESSAGE_CACHE_FILE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The holder was attached in getView, and its msg field is the message bound to this
            // row at that moment.
            MessageAdapter.ViewHolder holder = (MessageAdapter.ViewHolder) view.getTag();

            // The click event is sent for every tap, even when the message has no link and nothing
            // else happens.
            DataCollectionUtil.sendUMengData(getApplicationContext(), "mymessages_message_click",
                    holder.msg.tjdesc);

            Intent intent = new Intent();

            // Only messages with a non-empty link are marked read, reported to sendLejuData and
            // opened.
            if (!TextUtils.isEmpty(holder.msg.link)) {

                holder.msg.isRead = true;
                mMsgUtil.readMsg(holder.msg);
                // Types "http", "news" and "houseloan" always open WebViewAct with the link.
                // "news" also passes the title and a come_from label built from the current
                // Chinese city name.
                if ("http".equals(holder.msg.type)) {
                    intent.setClass(this, WebViewAct.class);
                    intent.putExtra("url", holder.msg.link);
                } else if ("news".equals(holder.msg.type)) {
                    intent.putExtra("url", holder.msg.link);
                    intent.putExtra("title", holder.msg.title);
                    intent.putExtra("come_from",
                            getString(R.string.str_news_title, AppContext.cityCN));
                    intent.setClass(this, WebViewAct.class);
                } else if ("houseloan".equals(holder.msg.type)) {
                    intent.setClass(this, WebViewAct.class);
                    intent.putExtra("url", holder.msg.link);
                } else {
                    // For any other type, a link beginning with "http" (which also covers "https")
                    // opens in WebViewAct. Any other link is trimmed, parsed as a URI and handed
                    // to whatever app handles ACTION_VIEW, along with a "type" extra of
                    // "frommsgcenter".
                    if (holder.msg.link.startsWith("http")) {
                        intent.setClass(this, WebViewAct.class);
                        intent.putExtra("url", holder.msg.link);

                    } else {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(holder.msg.link.trim()));
                        intent.putExtra("type", "frommsgcenter");
                    }

                }
                Map<String, String> collData = new HashMap<String, String>();
                collData.put("table", "tui_message_click");
                collData.put("category", holder.msg.tjdesc);
                collData.put("city", AppContext.cityEN);
                collData.put("city_name", AppContext.cityCN);
                collData.put("url", holder.msg.link);
                collData.put("entrance", "我的消息中心");
                DataCollectionUtil.sendLejuData(this, collData);

                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The two-item dialog is built once and reused. `which` is 0 for deleting this message and
        // 1 for deleting all messages.
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(new String[] {
                    "删除此条消息", "删除全部消息"
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    contextSeleted(which);
                }
            });
            mDialog = builder.create();
        }
        // id comes from getItemId, which returns the adapter position, so it doubles as the index
        // into mDatas.
        mCurSelectIndex = (int) id;
        mDialog.show();
        return true;

    }

    private void contextSeleted(int position) {
        switch (position) {
            case 0:
                // The bounds check keeps a stale or missing index (-1) from reaching
                // mMsgUtil.delete.
                if (mCurSelectIndex >= 0 && mCurSelectIndex < mDatas.size()) {
                    mMsgUtil.delete(mCurSelectIndex);
                    mCurSelectIndex = -1;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                mMsgUtil.clear();
                mAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefreshing() {
        // When the network is available, the results arrive later through onMessageChange rather
        // than here. When it is not, only the network_fails message is shown.
        if (Utils.ConnectNetwork.checkNetwork(this)) {
            MessageCenterUtil.requestMessage();
        } else {
            Utils.showMsg(this, getString(R.string.network_fails));

        }
    }

    @Override
    public void onRefreshStateChange(View refreshView, int oldState, int newState) {

    }

    /**
     * The msgs, unreadNum and errorMsg arguments are not used. The list is redrawn from mDatas.
     */
    @Override
    public void onMessageChange(com.ralsanex.microestate.personalcenter.util.Message[] msgs,
            int unreadNum, String errorMsg) {
        if (mListView != null && mAdapter != null) {
            mListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMsgUtil != null) {
            // Unregisters from the shared MessageCenterUtil so that it stops calling back into
            // this finished activity.
            mMsgUtil.removeMessageChangeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Uses the application context for inflation, and reads mDatas from the enclosing activity on
     * every call.
     */
    class MessageAdapter extends BaseAdapter {

        private Context mContext;

        public MessageAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled. The ViewHolder caches child lookups and is stored as the row's
            // tag, which onItemClick reads back.
            if (convertView == null) {
                convertView = View.inflate(mContext,
                        R.layout.personalcenter_activity_message_center_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.msg_icon);
                holder.title = (TextView) convertView.findViewById(R.id.msg_title);
                holder.datetime = (TextView) convertView.findViewById(R.id.msg_datetime);
                holder.content = (TextView) convertView.findViewById(R.id.msg_content);
                holder.readView = (ImageView) convertView.findViewById(R.id.msg_read);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            com.ralsanex.microestate.personalcenter.util.Message msg = mDatas.get(position);
            // The holder is rebound on every call so that a recycled row reports its current
            // message when clicked.
            holder.msg = msg;
            holder.title.setText(msg.title);
            // A new image-loading task starts for every bind, passing the message's image and
            // R.drawable.ic_launcher.
            new ImageViewAsyncLoadingTask().execute(holder.imageView, msg.image,
                    R.drawable.ic_launcher);
            // The read/unread icon is set on every bind, because a recycled row may still show the
            // previous message's state.
            if (msg.isRead) {
                holder.readView.setImageResource(R.drawable.message_center_activity_icon_read);
            } else {
                holder.readView.setImageResource(R.drawable.message_center_activity_icon_not_read);
            }
            holder.datetime.setText(msg.time);
            holder.content.setText(msg.message);
            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView title;
            public TextView datetime;
            public TextView content;
            public ImageView readView;
            public com.ralsanex.microestate.personalcenter.util.Message msg;
        }

    }

    /**
     * The serialized shape of entries in the old cache file, read back only by readCache.
     */
    static class Message implements Serializable {
        public String title;
        public String id;
        public String link;
        public String type;
        public String time;
        public String image;
        public String message;
        public String tjdesc;
        public long datetime;

        public Message() {
        }

        /**
         * Two messages are equal only by id. A message with a null or empty id equals nothing, not
         * even itself.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof Message) || TextUtils.isEmpty(id)) {
                return false;
            }
            return id.equals(((Message) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
