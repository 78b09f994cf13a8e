package app.sync

import app.entity.FakeUidRegistry

/**
 * The latest uid of the fake uid reserved in [groupName] for no extra: the real uid once the
 * server has resolved it, the fake uid until then.
 */
fun SyncEvent<*>.getLatestGroupUid(groupName: String): String = FakeUidRegistry.resolveFakeUid(resolveGroup(groupName))
