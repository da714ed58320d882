package unnamed;

/**
 * 帧回调接口
 */
public interface FrameListener {

  /**
   * 帧更新回调
   * @param localTimestampNanos 时间戳
   * @param transform 变换数据
   */
  void onFrame(long localTimestampNanos, float[] transform);

  /**
   * 结束回调
   */
  void onFinished();
}
