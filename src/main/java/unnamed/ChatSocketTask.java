/*
 * Turns a ChatWebSocketManager action into a Runnable so it can be posted for later execution. The
 * kind code captured at construction chooses which of two manager actions runs.
 */
package unnamed;

import com.lanrora.util.ChatWebSocketManager;

public final class ChatSocketTask implements Runnable {

    public final int kind;

    public final ChatWebSocketManager manager;

    public ChatSocketTask(ChatWebSocketManager chatWebSocketManager, int i) {
        this.kind = i;
        this.manager = chatWebSocketManager;
    }

    @Override
    public final void run() {
        // Kind 0 runs retryScheduling, and every other value runs reopenConnection, not just 1.
        switch (this.kind) {
            case 0:
                ChatWebSocketManager.retryScheduling(this.manager);
                return;
            default:
                ChatWebSocketManager.reopenConnection(this.manager);
                return;
        }
    }
}
