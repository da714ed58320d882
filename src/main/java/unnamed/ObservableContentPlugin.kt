/*
 * Installs a client hook by adding an ObservableContent phase to the request pipeline after the
 * Render phase and attaching the handler there through ObservableContentInterceptor. The phase is
 * added only if it is missing, but every install call registers another interceptor on it.
 */
package unnamed

import io.ktor.util.pipeline.InvalidPhaseException

public object ObservableContentPlugin : ClientHook<suspend UploadContext.(OutgoingContent) -> OutgoingContent?> {
    override fun install(client: HttpClient, handler: suspend UploadContext.(OutgoingContent) -> OutgoingContent?) {
        val phase = PipelinePhase("ObservableContent")
        val pipeline = client.requestPipeline
        val phases = pipeline.phases
        val reference = HttpRequestPipeline.Phases.Render
        if (!pipeline.hasPhase(phase)) {
            var index = pipeline.findPhaseIndex(reference)
            // Render must already be registered, or installation fails before anything is changed.
            if (index == -1) {
                throw InvalidPhaseException("Phase $reference was not registered for this pipeline")
            }
            // Insert behind the last phase that is already placed after the reference phase
            for (i in index + 1..phases.lastIndex) {
                // The walk stops at the first entry that is not a PhaseContent or has no relation.
                // Entries with any other relation are passed over without moving index. For
                // example, Render at 5 with After(Render) phases at 6 and 7 puts the new phase at
                // 8.
                val relation = (phases[i] as? PhaseContent)?.relation ?: break
                val after = relation as? PipelinePhaseRelation.After
                if (after != null && after.relativeTo === reference) {
                    index = i
                }
            }
            phases.add(index + 1, PhaseContent(phase, PipelinePhaseRelation.After(reference)))
        }
        pipeline.intercept(phase, ObservableContentInterceptor(handler, null))
    }
}
