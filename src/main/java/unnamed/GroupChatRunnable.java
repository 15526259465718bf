/*
 * Runnable that, when run, calls one of two timer follow-up routines on a captured group chat
 * WebSocket manager.
 */
package unnamed;

import com.lanrora.util.GroupChatWebSocketManager;

public final class GroupChatRunnable implements Runnable {
    @Override
    public final void run() {
        // Mode 0 retries the reconnect, and every other value reopens the connection instead.
        switch (mode) {
            case 0:
                GroupChatWebSocketManager.retryReconnectAfterTimer(this.manager);
                return;
            default:
                GroupChatWebSocketManager.reopenConnectionAfterTimer(this.manager);
                return;
        }
    }

    public final GroupChatWebSocketManager manager;
    public final int mode;
    public GroupChatRunnable(GroupChatWebSocketManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }
}
