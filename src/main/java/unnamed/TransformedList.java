/*
 * List view over a ListSource. For kind 0, get returns an ArrayElementView over the element array
 * at the position. For any other kind, it returns the stored element itself.
 */
package unnamed;

public final class TransformedList extends EncoderInfoList {
    public final ListSource source;

    public TransformedList(ListSource listSource) {
        this.source = listSource;
    }

    @Override
    public final boolean isPartial() {
        return this.source.isPartial();
    }

    @Override
    public final Object get(int i) {
        switch (this.source.kind) {
            case 0:
                ListHolder listHolder = (ListHolder) this.source.holder;
                // The index is checked against the holder's element count before access. size()
                // itself comes from the source, not from that count.
                AttributeFactory.checkElementIndex(i, listHolder.elements.size);
                return new ArrayElementView(listHolder.elements, i);
            default:
                ListHolder listHolder2 = (ListHolder) this.source.holder;
                AttributeFactory.checkElementIndex(i, listHolder2.elements.size);
                return listHolder2.elements.values[i];
        }
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
