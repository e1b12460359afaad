/*
 * Holds one process-wide instance whose concurrent collections are shared by the sending,
 * receiving and API threads. Three reset methods clear nested subsets. resetConnectionState clears
 * what belongs to one connection. resetCurrentResources also clears the outgoing queue.
 * clearWChatStore also clears timers, sync keys, pending metas and downloads.
 */
package matrix.sdk.util;

import java.util.Collections;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;

import matrix.sdk.message.FileMessage;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;

/**
 * The session's shared state: the outgoing packet queue, replies awaited synchronously, sync keys,
 * metas waiting for their folder's next sync, timeout timers by tag and downloads in progress.
 */
public class WChatStore {
    private static final WChatStore wChatStore = new WChatStore();

    /**
     * Unbounded, so put never blocks and producers such as the SIP listener return at once.
     */
    public final BlockingQueue<MessageEntity> messageQ = new LinkedBlockingQueue<MessageEntity>();
    /**
     * Replies read back by callers that wait synchronously. The queue is cleared on each new
     * connection, so a reply from the old connection is not taken for an answer.
     */
    public final BlockingQueue<Weimi.WeimiPacket> syncBlockingQ = new LinkedBlockingQueue<Weimi.WeimiPacket>();
    /**
     * Maps a folder id to its last sync key. ConcurrentHashMap rejects null keys and null values,
     * so neither may be stored here.
     */
    public final Map<String, String> syncKeys = new ConcurrentHashMap<String, String>();
    public final Map<String, Queue<WChatMessage.Meta>> sendMeta = new ConcurrentHashMap<String, Queue<WChatMessage.Meta>>();
    /**
     * Maps a tag to its scheduled timeout. cancelTimer removes the entry as it cancels, so each
     * timer is cancelled at most once.
     */
    public final Map<String, ScheduledFuture> tagTimeList = new ConcurrentHashMap<String, ScheduledFuture>();
    public final Map<String, FileMessage> downloadFileMessage = new ConcurrentHashMap<String, FileMessage>();
    /**
     * Folders with a sync request on the wire; a folder leaves it when its reply arrives.
     */
    public final Set<String> syncFolder = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private WChatStore() {
    }

    public static WChatStore getWChatStore() {
        return wChatStore;
    }

    /**
     * Stops the timeout timer under the tag, so its timeout is not reported.
     */
    public void cancelTimer(String tag) {
        // Uses remove rather than get, so two callers with the same tag cannot both cancel. A
        // missing tag does nothing.
        ScheduledFuture future = tagTimeList.remove(tag);
        if (future != null) {
            // false leaves a timeout task that is already running to finish; only one not yet
            // started is stopped.
            future.cancel(false);
        }
    }

    /**
     * A new connection starts with no reply awaited and no sync in flight.
     */
    public void resetConnectionState() {
        syncBlockingQ.clear();
        syncFolder.clear();
    }

    /**
     * Before a reconnect: packets queued for the lost connection are dropped, so the handshake goes
     * first on the next one.
     */
    public void resetCurrentResources() {
        messageQ.clear();
        resetConnectionState();
    }

    /**
     * On logout: all state goes, and pending timers are stopped.
     */
    public void clearWChatStore() {
        // Runs the two smaller resets first, so logout also drops queued packets and awaited
        // replies.
        resetCurrentResources();
        // Removing through cancelTimer while iterating is allowed here, because the concurrent
        // map's iterators never throw ConcurrentModificationException.
        for (String tag : tagTimeList.keySet()) {
            cancelTimer(tag);
        }
        syncKeys.clear();
        sendMeta.clear();
        downloadFileMessage.clear();
    }
}
