/*
 * Declares KeyboardUtil as a class with no members, exposed as BaseUtils.keyboardUtil.
 */
package com.evronix.base.util

class KeyboardUtil
