/*
 * Declares an empty class with no fields or methods at all.
 */
package com.lorvivan.nursinghomeuser.entity;

public class Item {
}
