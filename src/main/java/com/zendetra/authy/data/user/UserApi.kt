package com.zendetra.authy.data.user

/**
 * The user's calls for the token screens (none declared yet by their callers).
 */
interface UserApi
