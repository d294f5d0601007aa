/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalrorix;

public final class Holder{
}
