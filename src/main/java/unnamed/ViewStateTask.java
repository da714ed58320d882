package unnamed;

/**
 * taskId 0 posts TRUE to isLoading on a MemoryAnalysisViewModel. Any other id restyles the buttons
 * of a VideoCompressionFragment (its idle state sets whether the action button is enabled).
 */
public final class ViewStateTask implements Runnable {
   public final int taskId;
   public final Object target;

   public ViewStateTask(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            ((MemoryAnalysisViewModel)this.target).isLoading.postValue(Boolean.TRUE);
            break;
         default: {
            VideoCompressionFragment fragment = (VideoCompressionFragment)this.target;
            int marker = VideoCompressionFragment.STABLE_MARKER;
            fragment.showIdleState();
         }
      }
   }
}
