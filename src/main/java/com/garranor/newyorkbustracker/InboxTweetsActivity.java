/*
 * Declares an empty class with no fields or methods.
 */
package com.garranor.newyorkbustracker;

public class InboxTweetsActivity
{
}
