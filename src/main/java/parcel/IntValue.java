/*
 * Immutable wrapper whose value is set once and read directly.
 */
package parcel;

/**
 * The single int that IntCreator reads from a parcel.
 */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
