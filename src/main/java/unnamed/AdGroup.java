/*
 * Tracks whether a group of ids has finished, with one lock object guarding both the group info
 * and the completed flag. setGroupInfo must run before the flag can actually change, because
 * setComplete needs the group info to log seconds since SDK start. The first group info stored is
 * kept, and later calls are ignored. Reads and writes of the flag synchronize on the same lock, so
 * callers on different threads see a consistent value.
 */
package unnamed;

import java.util.List;

/**
 * 广告分组，记录分组的完成状态
 */
public final class AdGroup implements ItemHandler, GroupAware<JobContext> {

    public final String groupId;
    public final List<String> ids;
    public final Logger2 logger;
    public final long createdAt;

    /**
     * Set at most once, under the lock, and stays null until setGroupInfo is called.
     */
    public JobComponents<JobContext> groupInfo;
    public final Object lock;
    public boolean complete;

    public AdGroup(String groupId, List<String> ids) {
        TimeSource timeSource = ThrowableFormatter.instance.timeSource;
        Logger2 groupLogger = new Logger2("Base", groupId);
        lock = new Object();
        createdAt = System.currentTimeMillis();
        complete = false;
        this.groupId = groupId;
        this.ids = ids;
        logger = groupLogger;
    }

    @Override public final void setGroupInfo(JobComponents<JobContext> groupInfo) {
        synchronized (lock) {
            if (this.groupInfo == null) {
                this.groupInfo = groupInfo;
            }
        }
    }

    @Override public final void cancel() {
        throw null;
    }

    @Override public final String getId() {
        return groupId;
    }

    @Override public final List<String> getIds() {
        return ids;
    }

    @Override public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /**
     * Updates the group's completed state.
     */
    @Override public final void setComplete(boolean complete) {
        synchronized (lock) {
            // Only a real change is logged and stored, and only a real change needs group info.
            // For example, setComplete(false) on a new group returns quietly even before
            // setGroupInfo, but setComplete(true) at that point throws.
            if (this.complete != complete) {
                JobComponents<JobContext> groupInfo = this.groupInfo;
                if (groupInfo == null) {
                    throw new RuntimeException("Group was not initialized");
                }
                logger.log(
                        "Updated to "
                                + (complete ? "complete" : "pending")
                                + " at "
                                + TimeUtils.elapsedSecondsSince(groupInfo.parameters.startTimeMillis)
                                + " seconds since SDK start and "
                                + TimeUtils.elapsedSecondsSince(createdAt)
                                + " seconds since created");
                this.complete = complete;
            }
        }
    }
}
