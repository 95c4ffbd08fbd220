/*
 * Mutable holder of role, groupId and groupChangeInc, each defaulting to zero.
 */
package com.veldalia.localdbmgr.dbObjects

class RoleInGroup(var role: Byte = 0,
                  var groupId: Int = 0,
                  var groupChangeInc: Int = 0)
