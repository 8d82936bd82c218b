/*
 * Presents an array of enum constants as a list. Membership and index lookups read only the slot
 * at a constant's ordinal and do not scan the array. Those lookups therefore rely on the array
 * holding each constant at its own ordinal, as an enum's values() array does. Size and positional
 * access read the array directly.
 */
package app.enums;

import java.io.Serializable;

import collections.BaseList;

import runtime.Checks;

import strings.StringConcat;

public final class EnumValueList extends BaseList implements Serializable {
    /**
     * The constructor stores the caller's array reference as is. A reordered or partial array
     * makes contains and indexOf miss constants.
     */
    public final Enum[] values;

    public EnumValueList(Enum[] values) {
        this.values = values;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        Checks.checkNotNullParameter(element, "element");
        // The bounds test turns an out-of-range ordinal into null instead of throwing. For
        // example, ordinal 5 against a 3-element array reads null, which never equals the element,
        // so the result is false.
        int ordinal = element.ordinal();
        Enum[] enumArr = this.values;
        Checks.checkNotNullParameter(enumArr, "<this>");
        // The element is present when the slot at its ordinal holds it.
        return (0 <= ordinal && ordinal < enumArr.length ? enumArr[ordinal] : null) == element;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final Object get(int index) {
        Enum[] enumArr = this.values;
        int length = enumArr.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(StringConcat.concat(index, length, "index: ", ", size: "));
        }
        return enumArr[index];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        Checks.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        Enum[] enumArr = this.values;
        Checks.checkNotNullParameter(enumArr, "<this>");
        // On a match the ordinal itself is the index, so a constant with ordinal 2 stored at slot
        // 2 returns 2.
        return (0 <= ordinal && ordinal < enumArr.length ? enumArr[ordinal] : null) == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Enum) {
            // Lookup only ever checks the ordinal slot, so the last index is always the same as
            // the first.
            return indexOf((Enum) obj);
        }
        return -1;
    }
}
