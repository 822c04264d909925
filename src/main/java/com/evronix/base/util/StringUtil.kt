/*
 * Declares StringUtil as a class with no members, exposed as BaseUtils.stringUtil.
 */
package com.evronix.base.util

class StringUtil
