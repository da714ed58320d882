/*
 * Maps one SourceItem to another and wraps a RawItem into a WrappedItem.
 */
package unnamed;

public interface ItemConverter {
    SourceItem convert(SourceItem input);

    WrappedItem wrap(RawItem rawItem);
}
