/*
 * Declares DeviceUtil as a class with no members, exposed as BaseUtils.device.
 */
package com.evronix.base.util

class DeviceUtil
