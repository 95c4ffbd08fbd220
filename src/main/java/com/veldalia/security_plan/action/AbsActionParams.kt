package com.veldalia.security_plan.action

import java.io.Serializable

/**
 * Base of the parameters of a security-plan action, each read from the action's JSON.
 */
abstract class AbsActionParams : Serializable
