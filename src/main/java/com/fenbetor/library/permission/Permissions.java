/*
 * Package-private enum with three outcome values: GRANTED, DENIED and NOT_FOUND.
 */
package com.fenbetor.library.permission;

enum Permissions {

    GRANTED,

    DENIED,
    NOT_FOUND

}
