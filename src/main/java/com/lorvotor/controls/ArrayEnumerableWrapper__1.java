/*
 * Presents an object array as a typed and an untyped enumerable sequence, where each enumeration
 * gets a fresh enumerator that walks the array from index 0 upward. Both getEnumerator and
 * getEnumeratorObject build a one-off enumerable and at once ask it for an enumerator. That
 * enumerator's moveNext is a switch-based state machine that keeps its position in a
 * per-enumerator closure. getTypeInfo reports this class as the runtime type, with IEnumerable__1
 * of elementType as its base and elementType as its type parameter.
 */
package com.lorvotor.controls;

class ArrayEnumerableWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters {
    
    /**
     * Builds a new TypeInfo on each call; the base type and the type parameter both carry the
     * elementType given to the constructor.
     */
    public TypeInfo getTypeInfo() {
        TypeInfo ret = null;
        TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { this.elementType });
        ret = new TypeInfo(ArrayEnumerableWrapper__1.class);
        ret.baseTypeInfos = new TypeInfo[] { baseType0 };
        ret.typeParameters = new TypeInfo[] { this.elementType };
        return ret;
    }
    /**
     * Runtime element type, kept because T is erased; it also goes to the typed enumerable and
     * enumerator built in getEnumerator.
     */
    protected TypeInfo elementType;
    
    /**
     * The array reference passed to the constructor is kept as is, so element changes made before
     * an index is reached show up during enumeration.
     */
    private Object[] _inner;
    
    public ArrayEnumerableWrapper__1(TypeInfo elementType, Object[] inner) {
        this.elementType = elementType;
        _inner = inner;
    }
    
    public IEnumerator getEnumeratorObject() {
        /* Holds the iteration index shared with the enumerator's state machine. */
        class GetEnumeratorObjectClosure__1<T> {
            public int i;
        }
        
        // The anonymous enumerable exists only to hand out one enumerator, so each call of this
        // method gets a new closure and an independent index.
        return (new EnumerableImpl() {
                    public IEnumerator getEnumeratorObject() {
                        GetEnumeratorObjectClosure__1<T> closure = new GetEnumeratorObjectClosure__1<T>();
                        return (new EnumeratorImpl() {
                                    // Stays null until the first successful moveNext, and keeps
                                    // the last element after the end because no state clears it.
                                    public Object current;
                                    // State codes: 0 is fresh, 2 yields an element, 3 and 4
                                    // advance the index, 5 tests the bound, and 6 and -2 mark the
                                    // end.
                                    public int state = 0;

                                    public Object getCurrentObject() {
                                        return current;
                                    }

                                    // State machine that yields each element of the wrapped array in order.
                                    public boolean moveNext() {
                                        // The loop lets one state pass control to another with
                                        // continue instead of returning, for example state 1
                                        // jumping to the bound check in state 5.
                                        while (true) {
                                            switch (state) {
                                                // Once finished, every later call returns false
                                                // without touching the index.
                                                case -2:
                                                    return false;
                                                case 0:
                                                    state = 1;
                                                    // falls through
                                                case 1:
                                                    // The index is reset only once per enumerator,
                                                    // because state 1 is reached only from state 0.
                                                    closure.i = 0;
                                                    state = 5;
                                                    continue;
                                                case 2:
                                                    // For a two-element array, successive calls return
                                                    // true with element 0, true with element 1, then
                                                    // false; an empty array returns false on the first
                                                    // call because state 5 fails at i = 0.
                                                    current = _inner[closure.i];
                                                    state = 3;
                                                    return true;
                                                case 3:
                                                    state = 4;
                                                    // falls through
                                                case 4:
                                                    closure.i++;
                                                    state = 5;
                                                    // falls through
                                                case 5:
                                                    // Java arrays cannot change length, so this bound
                                                    // stays fixed for the whole enumeration.
                                                    if (closure.i < _inner.length) {
                                                        state = 2;
                                                        continue;
                                                    } else {
                                                        state = 6;
                                                        // falls through
                                                    }
                                                case 6:
                                                    state = -2;
                                                    // falls through
                                                default:
                                                    return false;
                                            }
                                        }
                                    }
                                });
                    }
                }).getEnumeratorObject();
    }
    
    public IEnumerator__1<T> getEnumerator() {
        /* Holds the iteration index shared with the enumerator's state machine. */
        class GetEnumeratorClosure__1<T> {
            public int i;
        }
        
        return (new EnumerableImpl__1<T>(this.elementType) {
                    public IEnumerator getEnumeratorObject() {
                        // Calls the typed getEnumerator of this same anonymous class, so untyped
                        // and typed enumeration go through one state machine.
                        return getEnumerator();
                    }

                    public IEnumerator__1<T> getEnumerator() {
                        GetEnumeratorClosure__1<T> closure = new GetEnumeratorClosure__1<T>();
                        return (new EnumeratorImpl__1<T>(ArrayEnumerableWrapper__1.this.elementType) {
                                    public T current;
                                    public int state = 0;

                                    public Object getCurrentObject() {
                                        return current;
                                    }

                                    public T getCurrent() {
                                        return current;
                                    }

                                    // State machine that yields each element of the wrapped array in order.
                                    public boolean moveNext() {
                                        while (true) {
                                            switch (state) {
                                                case -2:
                                                    return false;
                                                case 0:
                                                    state = 1;
                                                    // falls through
                                                case 1:
                                                    closure.i = 0;
                                                    state = 5;
                                                    continue;
                                                case 2:
                                                    // The cast is unchecked because T is erased, so an
                                                    // element of the wrong type fails only where the
                                                    // caller uses it as T.
                                                    current = (T)_inner[closure.i];
                                                    state = 3;
                                                    return true;
                                                case 3:
                                                    state = 4;
                                                    // falls through
                                                case 4:
                                                    closure.i++;
                                                    state = 5;
                                                    // falls through
                                                case 5:
                                                    // Same bound check as the untyped enumerator; the
                                                    // two state machines step through identical states.
                                                    if (closure.i < _inner.length) {
                                                        state = 2;
                                                        continue;
                                                    } else {
                                                        state = 6;
                                                        // falls through
                                                    }
                                                case 6:
                                                    state = -2;
                                                    // falls through
                                                default:
                                                    return false;
                                            }
                                        }
                                    }
                                });
                    }
                }).getEnumerator();
    }
}
