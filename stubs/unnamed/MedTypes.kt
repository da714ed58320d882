// Stand-ins of the med helper (fourth pass) for names in package `unnamed` that no first-commit file defines.
package unnamed

/** Stands in for the app screen that EndCardAdapter opens with its parameter map (in no file of the first commit). */
class ParamsFragment : BaseFragment2()
