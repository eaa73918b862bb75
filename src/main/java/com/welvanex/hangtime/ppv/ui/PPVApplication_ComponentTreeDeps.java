/*
 * Declares an empty class with no fields, methods or supertypes.
 */
package com.welvanex.hangtime.ppv.ui;

class PPVApplication_ComponentTreeDeps {
}
