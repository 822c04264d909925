/*
 * Declares DateUtil as a class with no members, exposed as BaseUtils.dateUtil.
 */
package com.evronix.base.util

class DateUtil
