package app.endpoints

/**
 * Process-wide and mutable: it starts as PreprodEndpoints, and every read sees the latest
 * assignment.
 */
var provider: Endpoints = PreprodEndpoints
