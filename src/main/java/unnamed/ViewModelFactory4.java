/*
 * Provider that, on every get(), pulls a FileEntityToUiModelMapper and a GetImageFilesUseCase from
 * their providers and builds a new BigFilesViewModel from them. Each call therefore yields a
 * separate view model instance.
 */
package unnamed;

public final class ViewModelFactory4 implements Provider3 {
    public final Provider<FileEntityToUiModelMapper> fileEntityToUiModelMapperProvider;
    public final Provider<GetImageFilesUseCase> getImageFilesUseCaseProvider;

    public ViewModelFactory4(Provider<FileEntityToUiModelMapper> fileEntityToUiModelMapperProvider, Provider<GetImageFilesUseCase> getImageFilesUseCaseProvider) {
        this.fileEntityToUiModelMapperProvider = fileEntityToUiModelMapperProvider;
        this.getImageFilesUseCaseProvider = getImageFilesUseCaseProvider;
    }

    @Override
    public final Object get() {
        FileEntityToUiModelMapper mapper = this.fileEntityToUiModelMapperProvider.get();
        GetImageFilesUseCase useCase = this.getImageFilesUseCaseProvider.get();
        return new BigFilesViewModel(mapper, useCase);
    }
}
