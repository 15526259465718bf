/*
 * Reads and writes a message's repeated-field list directly at a raw field offset through
 * UnsafeFieldAccess. The BaseProtobufList mutable flag decides whether a list is changed in place
 * or copied first.
 */
package unnamed;

import java.util.List;

public final class ListFieldMerger extends ListFieldSchema {

    @Override
    public final void makeImmutableList(Object message, long offset) {
        ProtobufList current = (ProtobufList) UnsafeFieldAccess.unsafe.getObject(message, offset);
        ((BaseProtobufList) current).mutable = false;
    }

    @Override
    public final void mergeList(Object message, Object otherMessage, long offset) {
        UnsafeAccessor unsafeField = UnsafeFieldAccess.unsafe;
        ProtobufList selfList = (ProtobufList) unsafeField.getObject(message, offset);
        List otherList = (ProtobufList) unsafeField.getObject(otherMessage, offset);
        int selfSize = selfList.size();
        int otherSize = otherList.size();
        if (selfSize > 0 && otherSize > 0) {
            // An immutable list is copied before the other list is appended
            if (!((BaseProtobufList) selfList).mutable) {
                selfList = selfList.mutableCopyWithCapacity(selfSize + otherSize);
            }
            selfList.addAll(otherList);
        }
        // An empty own list is replaced by the other message's list object itself. With sizes 0
        // and 3, the field ends up sharing the other message's list, and two empty lists also
        // leave the other's in place.
        UnsafeFieldAccess.putObject(message, offset, selfSize > 0 ? selfList : otherList);
    }

    @Override
    public final List mutableListAt(Object message, long offset) {
        ProtobufList current = (ProtobufList) UnsafeFieldAccess.unsafe.getObject(message, offset);
        if (!((BaseProtobufList) current).mutable) {
            int size = current.size();
            // An empty list gets capacity 10, and a list of 4 gets capacity 8.
            int newSize = size == 0 ? 10 : size * 2;
            current = current.mutableCopyWithCapacity(newSize);
            UnsafeFieldAccess.putObject(message, offset, current);
        }
        return current;
    }
}
