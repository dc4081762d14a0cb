/*
 * Stores content observers in a tree whose levels are a URI's authority and then each path
 * segment, with index counting the depth. addObserver walks or grows that path and stores a record
 * at the node for the full URI. collectMatchingObservers walks the same path, gathering records
 * that should hear about a change. removeObserver deletes a binder's records and prunes nodes left
 * empty.
 */
package app.hook;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;

public final class ContentObserverNode {
	/**
	 * Despite the name, below the top level this holds a path segment; children are matched on it.
	 */
	public final String authority;
	public final ArrayList children = new ArrayList();
	public final ArrayList observers = new ArrayList();

	public ContentObserverNode(String authority) {
		this.authority = authority;
	}

	public final void addObserver(Uri uri, int index, IContentObserver observer,
								  boolean notifyForDescendants, ContentObserverNode parent,
								  int observingUid, int callingPid, int callingUid) {
		// the authority counts as the first segment
		int uriSegments = uri == null ? 0 : uri.getPathSegments().size() + 1;
		if (index == uriSegments) {
			observers.add(new ObserverRecord(this, observer, notifyForDescendants, parent, callingUid));
			return;
		}
		String uriPathSegment = null;
		if (uri != null) {
			if (index == 0) {
				uriPathSegment = uri.getAuthority();
			} else {
				uriPathSegment = (String) uri.getPathSegments().get(index - 1);
			}
		}
		// A URI without an authority leaves the segment null, which is rejected instead of being
		// stored under a null key.
		if (uriPathSegment == null) {
			throw new IllegalArgumentException("Invalid Uri (" + uri + ") used for observer");
		}
		// Reuses the first child with an equal segment and creates one only when none matches, so
		// each segment appears once per parent.
		int childCount = children.size();
		for (int i = 0; i < childCount; i++) {
			ContentObserverNode childNode = (ContentObserverNode) children.get(i);
			if (childNode.authority.equals(uriPathSegment)) {
				childNode.addObserver(uri, index + 1, observer, notifyForDescendants, parent, observingUid, callingPid, callingUid);
				return;
			}
		}
		ContentObserverNode newChild = new ContentObserverNode(uriPathSegment);
		children.add(newChild);
		newChild.addObserver(uri, index + 1, observer, notifyForDescendants, parent, observingUid, callingPid, callingUid);
	}

	/**
	 * Adds a registration for each record here that passes three filters. A record of the passed
	 * observer is kept only when skipSelf is true. User ids must match unless either one is -1. At
	 * the changed URI itself, records are taken unless flag bit 2 is set and they notify for
	 * descendants; on ancestor nodes, only descendant-notifying records count.
	 */
	public final void collectObservers(boolean exactMatch, IContentObserver observer,
									   boolean skipSelf, int flags, int callingUid,
									   ArrayList collectedObservers) {
		int observerCount = observers.size();
		IBinder observerBinder = observer == null ? null : observer.asBinder();
		for (int i = 0; i < observerCount; i++) {
			ObserverRecord observerRecord = (ObserverRecord) observers.get(i);
			boolean isSelfObserver = observerRecord.observer.asBinder() == observerBinder;
			if (!isSelfObserver || skipSelf) {
				if (callingUid == -1 || observerRecord.userId == -1 || callingUid == observerRecord.userId) {
					boolean matchesQuery = exactMatch ? (flags & 2) == 0 || !observerRecord.notifyForDescendants
							: observerRecord.notifyForDescendants;
					if (matchesQuery) {
						collectedObservers.add(new ContentObserverRegistration(this, observerRecord.observer, isSelfObserver));
					}
				}
			}
		}
	}

	public final void collectMatchingObservers(Uri uri, int index, IContentObserver observer,
											   boolean skipSelf, int callingUid, int callingPid,
											   ArrayList collectedObservers) {
		// the authority counts as the first segment
		int uriSegments = uri == null ? 0 : uri.getPathSegments().size() + 1;
		String targetAuthority = null;
		// At or past the URI's last segment this node is an exact match; above it, the node is an
		// ancestor and the next segment to follow is chosen.
		if (index >= uriSegments) {
			collectObservers(true, observer, skipSelf, callingUid, callingPid, collectedObservers);
		} else if (index < uriSegments) {
			if (uri != null) {
				if (index == 0) {
					targetAuthority = uri.getAuthority();
				} else {
					targetAuthority = (String) uri.getPathSegments().get(index - 1);
				}
			}
			collectObservers(false, observer, skipSelf, callingUid, callingPid, collectedObservers);
		}
		int childCount = children.size();
		for (int i = 0; i < childCount; i++) {
			ContentObserverNode childNode = (ContentObserverNode) children.get(i);
			// With a target segment, only the first equal child is followed. Past the end of the
			// URI the target is null, so every descendant is visited as an exact match too.
			if (targetAuthority == null || childNode.authority.equals(targetAuthority)) {
				childNode.collectMatchingObservers(uri, index + 1, observer, skipSelf, callingUid, callingPid, collectedObservers);
				if (targetAuthority != null) {
					return;
				}
			}
		}
	}

	/**
	 * Removes at most one record of this binder per node, at every depth, and unlinks its death
	 * notification. It returns true when the node is left with no children and no observers, so
	 * the caller drops it.
	 */
	public final boolean removeObserver(IContentObserver observer) {
		int childCount = children.size();
		for (int i = 0; i < childCount; i++) {
			if (((ContentObserverNode) children.get(i)).removeObserver(observer)) {
				children.remove(i);
				// Stepping back keeps the index on the element that slid into the removed slot.
				i--;
				childCount--;
			}
		}
		IBinder observerBinder = observer.asBinder();
		int observerCount = observers.size();
		for (int i = 0; i < observerCount; i++) {
			ObserverRecord observerRecord = (ObserverRecord) observers.get(i);
			if (observerRecord.observer.asBinder() == observerBinder) {
				observers.remove(i);
				observerBinder.unlinkToDeath(observerRecord, 0);
				break;
			}
		}
		if (children.size() == 0 && observers.size() == 0) {
			return true;
		}
		return false;
	}
}
