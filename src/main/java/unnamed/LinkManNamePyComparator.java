/*
 * Sorts link-man entities by upper-cased pinyin name, so case is ignored; "zhao" against "Chen"
 * compares "ZHAO" with "CHEN", and chen comes first.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class LinkManNamePyComparator implements Comparator {
		final LinkManListCallback callback;

		LinkManNamePyComparator(LinkManListCallback callback) {
		    this.callback = callback;
		}

		@Override
		public int compare(Object o1, Object o2) {
			MyFriendsEntity p1 = (MyFriendsEntity) o1;
			MyFriendsEntity p2 = (MyFriendsEntity) o2;
			return p1.getNamePy().toUpperCase()
					.compareTo(p2.getNamePy().toUpperCase());
		}
	}
