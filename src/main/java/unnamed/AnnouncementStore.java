/*
 * Keeps one process-wide list of announcements and an unread counter, reached through getInstance.
 * Callers replace or clear the list and adjust the counter separately, so this class does not keep
 * the list's read flags and the counter in step.
 */
package unnamed;

import com.test.iAppTrade.module.bean.Announcement;
import com.test.iAppTrade.module.packets.response.RMessage;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementStore {
	private List<Announcement> announcements = new ArrayList<>();
	private List<RMessage> messages = new ArrayList<>();
	private static volatile AnnouncementStore instance = null;
	private int unreadAnnouncementCount = 0;
	private int unreadMessageCount = 0;

	/**
	 * Double-checked locking on the volatile field creates the instance once, even if several
	 * threads call here first.
	 */
	public static AnnouncementStore getInstance() {
		if (instance == null) {
			synchronized (AnnouncementStore.class) {
				if (instance == null) {
					instance = new AnnouncementStore();
				}
			}
		}
		return instance;
	}

	public List<Announcement> getAnnouncements() {
		return announcements;
	}

	/**
	 * Builds a new list on each call from the entries whose isReadObservable is false, keeping
	 * their order.
	 */
	public List<Announcement> getUnreadAnnouncements() {
		List<Announcement> unreadAnnouncements = new ArrayList<>();
		for (int i = 0; i < announcements.size(); i++)
			if (!announcements.get(i).isReadObservable.get()) {
				unreadAnnouncements.add(announcements.get(i));
			}

		return unreadAnnouncements;
	}

	public void setAnnouncements(List<Announcement> announcementList) {
		this.announcements = announcementList;
	}

	public void clearAnnouncements() {
		announcements.clear();
	}

	public int getUnreadAnnouncementCount() {
		return unreadAnnouncementCount;
	}

	public void setUnreadAnnouncementCount(int unreadAnnouncementCount) {
		this.unreadAnnouncementCount = unreadAnnouncementCount;
	}

	public int getTotalUnreadCount() {
		return unreadMessageCount + unreadAnnouncementCount;
	}

	/**
	 * Stops at zero, so extra decrements never make the count negative.
	 */
	public void decrementUnreadAnnouncementCount() {
		if (unreadAnnouncementCount > 0)
			unreadAnnouncementCount--;

	}
}
