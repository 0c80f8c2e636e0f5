/*
 * Labeled is a final Tagged subclass whose constructors only forward to Tagged, passing -1 for the
 * sequence or both indexes when they are omitted.
 */
package app.common;

public final class Labeled extends Tagged {
	public Labeled(Object obj) {
		super(-1,obj);
	}

	public Labeled(long sequence, Object obj) {
		super(sequence,obj);
	}

	public Labeled(Tagged labeled) {
		super(labeled);
	}

	public Labeled(Object obj, long sequence, int index) {
		super(obj,-1,-1,sequence,index);
	}

	public Labeled(Object obj, int first, int second, long sequence, int indexOfCallable) {
		super(obj,first,second,sequence,indexOfCallable);
	}

	public final Labeled withValue(Object obj) {
		// An equal value copies this; otherwise a Tagged with obj and the same indexes is wrapped.
		return new Labeled(value.equals(obj) ? this : new Tagged(obj,firstIndex,secondIndex,sequence,nextIndex));
	}
}
