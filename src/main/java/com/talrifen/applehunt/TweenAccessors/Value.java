/*
 * Wraps a single mutable float, initially 1, behind a getter and setter.
 */
package com.talrifen.applehunt.TweenAccessors;

public class Value
{
    private float val = 1.0f;

    public float getValue()
    {
        return val;
    }

    public void setValue(float newVal)
    {
        val = newVal;
    }
}
